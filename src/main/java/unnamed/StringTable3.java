/*
 * Builds a fixed table of 1024 strings once, during class initialization, and publishes it through
 * three public static fields. The static block fills a local array slot by slot, then stores it in
 * strings. The initializers of values and entries run after the block and copy that same
 * reference, so the three fields name one shared, mutable array. The class has no methods, so
 * callers read elements by integer index. The elements mix dot-separated keys, log and error text,
 * format patterns, regular expressions, names and resource paths.
 */
package unnamed;

/**
 * Has no constructor or methods of its own, only one static initializer plus three array fields.
 * The JVM runs it once per class loader, on first initialization. That costs one allocation of
 * 1024 references and 1024 literal stores.
 */
public class StringTable3 {
    /**
     * Stays null until the last statement of the static block assigns the filled local array to
     * it. Because it is public and not final, any caller can overwrite single elements, and
     * readers of values and entries then see the change. A caller can also rebind the field to
     * another array, which values and entries do not follow, since they keep the original
     * reference.
     */
    public static String[] strings;
    // Each slot index is computed from a pair of bit masks.
    static {
        // The local array shadows the static field of the same name, so every store in this block
        // targets the local until the final assignment publishes it. Its length is 0x1400 &
        // ~0x717e. 0x1400 sets bits 12 and 10, and 0x717e sets bit 12 but not bit 10, so only
        // 0x400 survives: 1024 slots, indices 0 through 1023. A slot expression resolving to 1024
        // or more would throw ArrayIndexOutOfBoundsException and abort class initialization with
        // ExceptionInInitializerError.
        String[] strings = new String[0x1400 & ~0x717e];
        // Every index expression here is an int constant expression. When one operand is a plain
        // positive literal, the AND keeps only bits that literal has, so the result is never
        // negative and never larger than that literal. Here 0x122 has bits 8, 5 and 1, and 0x6d63
        // has all three as well, so its complement clears them and the slot is 0.
        strings[0x122 & ~0x6d63] = "ear1";
        // 0x2101 has bits 13, 8 and 0, and 0x893 has bits 11, 7, 4, 1 and 0. Only bit 0 is shared,
        // so this is slot 1. In the statements traced in this class, each slot is one more than
        // the one before, so store order matches index order.
        strings[0x2101 & 0x893] = "ear2";
        // 0x1146 has bits 12, 8, 6, 2 and 1, and 0x59dc has 12, 8, 6 and 2 but not 1. Only bit 1
        // survives the complemented mask, so the slot is 2. A store whose expression lands on an
        // index already used would silently replace the earlier element, and the skipped slot
        // would stay null.
        strings[0x1146 & ~0x59dc] = "createWorld.customize.flat.title";
        strings[0x85f & 0x7023] = "createWorld.customize.flat.tile";
        strings[0x4035 & ~0x6ff3] = "createWorld.customize.flat.height";
        strings[0x184f & 0x4615] = "createWorld.customize.flat.addLayer";
        // Slot 6: 0x26 keeps bits 5, 2 and 1, and ~0x6d31 drops bit 5 because 0x6d31 has it,
        // leaving 0x06. This element starts with a space, so joining it after another string needs
        // no separator, and trimming it would run the words together.
        strings[~0x6d31 & 0x26] = " (NYI)";
        strings[0x4f & ~0x77f8] = "createWorld.customize.flat.editLayer";
        strings[0x1848 & ~0x3bd7] = "createWorld.customize.flat.removeLayer";
        strings[0x492d & 0x2009] = "createWorld.customize.presets";
        // Slot 10: 0x7ff5 covers bits 14 to 4 plus 2 and 0, so of 0x298e's bits only 3 and 1
        // remain, giving 0x0a. The next several elements are a setting's labels and its longer
        // help sentences.
        strings[0x298e & ~0x7ff5] = "Gradient";
        strings[~0x76f4 & 0x208b] = "Top color";
        strings[~0x36b1 & 0x223d] = "Bottom color";
        strings[0x4d & ~0x74f2] = "Offset";
        // Slot 14: 0x406e has bits 14, 6, 5, 3, 2 and 1, and ~0x7fe1 clears 14, 6 and 5, leaving
        // 0x0e.
        strings[0x406e & ~0x7fe1] = "This setting allows you to move the gradient up or down. The gradient is normally centered on the glyph.";
        strings[0x434f & 0x103f] = "This setting allows you to change the height of the gradient by apercentage. The gradient is normally the height of most glyphs in the font.";
        strings[~0x6ba3 & 0x4090] = "Cyclic";
        strings[0x811 & 0x31b1] = "If this setting is checked, the gradient will repeat.";
        // Slot 18: 0x1216 and 0x92 share only bits 4 and 1, giving 0x12. A bare command word
        // followed by dot keys ending in usage, tagError, failure or success is a layout that
        // recurs further down for other commands.
        strings[0x1216 & 0x92] = "testfor";
        strings[0x30b3 & 0x4217] = "commands.testfor.usage";
        strings[0xa54 & 0x1514] = "commands.testfor.tagError";
        strings[0x223d & ~0x2fa8] = "commands.testfor.failure";
        strings[0x589e & 0x576] = "commands.testfor.success";
        // Slot 23: 0x37 keeps bits 5, 4, 2, 1 and 0, and 0x5f60 removes bit 5, leaving 0x17.
        strings[~0x5f60 & 0x37] = "BB";
        strings[0x51b & ~0x47e3] = "GD";
        strings[~0x4fa6 & 0x499d] = "setidletimeout";
        strings[0x81e & 0x203a] = "commands.setidletimeout.usage";
        strings[0x185b & 0x51f] = "commands.setidletimeout.success";
        strings[~0x26e3 & 0x221c] = "E199AD21-BA8A-4C53-8D13-6182D5C69D3A";
        strings[0x85d & 0x33f] = "Fleeing speed bonus";
        strings[~0x5be0 & 0x50be] = "PERFORM_RESPAWN";
        strings[0x21f & 0x9f] = "REQUEST_STATS";
        strings[~0x6f57 & 0x920] = "OPEN_INVENTORY_ACHIEVEMENT";
        strings[0x61f1 & 0x23] = "tile.bed.notValid";
        // Slots 34 and 35 hold two fragments whose single quotes pair up only when the first sits
        // before some text and the second after it. Here 0x872 minus 0x5dd9's bits 11, 6 and 4
        // leaves 0x22, which is 34. In the next store, 0x30a3 & 0x663 share bits 5, 1 and 0,
        // giving 0x23, which is 35.
        strings[~0x5dd9 & 0x872] = "Adding duplicate key '";
        strings[0x30a3 & 0x663] = "' to registry";
        strings[0x424 & ~0x37d8] = "op";
        strings[~0x7f18 & 0x3335] = "commands.op.usage";
        strings[0x186e & 0x2127] = "commands.op.failed";
        strings[0x37 & 0x7ef] = "commands.op.success";
        strings[0x402c & 0xf28] = "Received unrequested status";
        strings[0x6429 & 0x1379] = "Old";
        strings[0x40ba & ~0x71d1] = "... and ";
        strings[0x92b & ~0x1f54] = " more ...";
        strings[~0x7341 & 0x302c] = "???";
        strings[~0x3fc2 & 0x3d6d] = "Invalid server icon (unknown format)";
        strings[0x106e & 0x12e] = "Finished";
        strings[0x3a3f & 0x2f] = "Can't ping ";
        // Slot 48: 0xc31 and 0x41f2 share bits 5 and 4, giving 0x30. These framebuffer status
        // names are stored as plain text, not as numeric status codes.
        strings[0xc31 & 0x41f2] = "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
        strings[0x10b1 & 0x837] = "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
        strings[~0x3781 & 0x1433] = "GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER";
        strings[0x73 & 0x1433] = "GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER";
        // Slot 52: 0x4475 has bits 5, 4 and 2, so 0x4475 & 0x34 keeps 0x34 whole. The text ends in
        // a colon with no trailing space, so anything appended sits directly after it.
        strings[0x4475 & 0x34] = "glCheckFramebufferStatus returned unknown status:";
        strings[0x835 & ~0x7f08] = "level";
        strings[~0x75c9 & 0x54f6] = "bypassesPlayerLimit";
        // Slot 55: 0x1877 loses bits 12, 11 and 6 to the complement of 0x7ec8, leaving bits 5, 4,
        // 2, 1 and 0, which is 0x37.
        strings[0x1877 & ~0x7ec8] = "Minecraft";
        strings[0x8b8 & 0x513c] = "Scrolls";
        strings[0x27b & ~0x4ec6] = "/META-INF/maven/com.kohlschutter.junixsocket/";
        strings[0x57a & 0x32bf] = "/pom.properties";
        strings[~0x7ac4 & 0x187b] = "Could not find resource ";
        strings[~0x7743 & 0x127c] = " relative to ";
        strings[0x71bd & 0x83d] = "Could not read version from pom.properties";
        strings[0x23e & 0x55fe] = "No artifact names specified";
        strings[~0x7f40 & 0x117f] = "org.newsclub.net.unix.library.override";
        strings[0x460 & ~0x6ea5] = "junixsocket-common";
        strings[0x43 & 0x4845] = "junixsocket-core";
        strings[0x62 & ~0x3ebc] = "org.newsclub.lib.junixsocket.custom.NarMetadata";
        strings[~0x2f9c & 0x43] = "junixsocket-native-custom";
        strings[0x4d & ~0x778b] = "org.newsclub.lib.junixsocket.common.NarMetadata";
        strings[0x1945 & 0x4055] = "junixsocket-native-common";
        // Slot 70: 0x4066 and 0x4e share bits 6, 2 and 1, giving 0x46. The trailing space lets a
        // value follow without extra padding.
        strings[0x4066 & 0x4e] = "Could not load native library junixsocket-native for architecture ";
        strings[0x247 & 0x44cf] = "java.class.path";
        strings[0x2049 & 0x26a] = "junixsocket-native-custom/target-eclipse";
        strings[0x58cb & 0x359] = "junixsocket-native-common/target-eclipse";
        // Slot 74: 0x506e and 0xe4a share bits 6, 3 and 1, giving 0x4a. Java escapes apply inside
        // this literal: each \n becomes a line break and each \" a double quote. The stored text
        // therefore opens with two blank lines and ends with a line break, and an edit must keep
        // the backslashes in source.
        strings[0x506e & 0xe4a] = "\n\n*** ECLIPSE USERS ***\nIf you're running from within Eclipse, please close the projects \"junixsocket-native-common\" and \"junixsocket-native-custom\"\n";
        // Slot 75: 0x16b loses bits 8 and 5 to ~0x77b4, leaving 0x4b. The short tool identifiers
        // running through slot 89 can differ only by case, so "cc" at slot 80 and "CC" at slot 81
        // are separate elements.
        strings[0x16b & ~0x77b4] = "gpp";
        strings[0x164d & ~0x7f83] = "g++";
        strings[0x60dd & 0xa4f] = "linker";
        strings[0x6a4e & ~0x7fb1] = "clang";
        strings[0x4d4f & 0x6f] = "gcc";
        strings[~0x1b2d & 0x258] = "cc";
        strings[0x559 & ~0x772c] = "CC";
        strings[0xf57 & 0x60d2] = "icpc";
        strings[0x2053 & ~0x7dac] = "icc";
        strings[0x55 & ~0x6f21] = "xlC";
        strings[0x85f & 0x2055] = "xlC_r";
        strings[~0x4f89 & 0x4a5e] = "msvc";
        strings[0x5f & ~0x3f28] = "icl";
        strings[0x4479 & 0xbdc] = "ecpc";
        strings[~0x7da4 & 0x2079] = "ecc";
        // Slot 90: 0x605a and 0x97e share bits 6, 4, 3 and 1, giving 0x5a. This element and the
        // next both begin and end with a slash, so either can sit between two path parts without
        // adding separators.
        strings[0x605a & 0x97e] = "/lib/";
        strings[0x1df & 0x107b] = "/jni/";
        strings[~0x3781 & 0x115d] = ".nodeps";
        strings[~0x3ba2 & 0x117d] = "org.newsclub.net.unix.library.tmpdir";
        strings[0x427f & 0x105e] = " when I expected it to be uploading; aborting task";
        strings[0x85f & ~0x4ca0] = "Rendering chunk";
        strings[0x4e7 & ~0x2f8f] = "cp.binds.title";
        strings[~0x7f9e & 0x68e3] = "cp.binds.add";
        // Slot 98: ~0x7e1d clears bits 13 and 0 of 0x2063, keeping bits 6, 5 and 1, which is 0x62.
        // From here the table runs in groups: an upper-case constant name, a lower-case id, a
        // short code, and sometimes three-character rows.
        strings[0x2063 & ~0x7e1d] = "BASE";
        strings[~0x5d94 & 0x463] = "SQUARE_BOTTOM_LEFT";
        strings[0x64 & 0x69fc] = "square_bottom_left";
        strings[~0x738a & 0x265] = "bl";
        // Slot 102: 0x677 loses bits 10, 9, 4 and 0 to ~0x4e99, leaving 0x66. Each row element
        // here is three characters wide, with spaces counting, so an editor that trims blanks
        // changes the stored value. This one is three spaces.
        strings[0x677 & ~0x4e99] = "   ";
        strings[0x1867 & ~0x1f98] = "#  ";
        strings[0x126e & ~0x7f97] = "SQUARE_BOTTOM_RIGHT";
        strings[0xb7d & 0xe9] = "square_bottom_right";
        // Slot 106: both operands are 0x6a, so the AND returns 0x6a unchanged. Identical masks are
        // the one form in which no bit can be lost.
        strings[0x6a & 0x6a] = "br";
        strings[~0x7e04 & 0x706b] = "  #";
        strings[0x586d & 0x67c] = "SQUARE_TOP_LEFT";
        strings[0x517d & 0x6d] = "square_top_left";
        // Slot 110: 0x7e keeps bits 6 to 1, and 0x91 adds bit 4 to the bits the complement clears.
        // The result is 0x7e minus 0x10, which is 0x6e.
        strings[~0x91 & 0x7e] = "tl";
        strings[~0x3f10 & 0xc7f] = "SQUARE_TOP_RIGHT";
        strings[0x4270 & ~0x5b8f] = "square_top_right";
        strings[0x26f9 & 0x1071] = "tr";
        strings[0x2fa & 0x1473] = "STRIPE_BOTTOM";
        strings[0x347b & 0x273] = "stripe_bottom";
        strings[0x174 & 0xcfe] = "bs";
        strings[0x587d & 0x475] = "STRIPE_TOP";
        strings[0x60f6 & 0x27e] = "stripe_top";
        strings[~0x7d88 & 0x4077] = "ts";
        strings[0x2078 & 0x157f] = "STRIPE_LEFT";
        strings[0x47d & 0xafb] = "stripe_left";
        strings[0x7a & 0x217b] = "ls";
        strings[0x44fb & 0x27b] = "STRIPE_RIGHT";
        strings[0x7c & 0x407c] = "stripe_right";
        strings[0x487d & 0x247d] = "rs";
        strings[0x5dfe & ~0x5f81] = "STRIPE_CENTER";
        strings[0x87f & 0x12ff] = "stripe_center";
        strings[0x2198 & 0x5080] = "cs";
        strings[0xc85 & ~0x7c4e] = " # ";
        strings[0x4be & 0x31c2] = "STRIPE_MIDDLE";
        strings[~0x1e74 & 0xb3] = "stripe_middle";
        strings[0x294 & ~0x7f51] = "STRIPE_DOWNRIGHT";
        strings[0x1097 & 0x2c8d] = "stripe_downright";
        strings[0x40a7 & ~0x4a31] = "drs";
        strings[0x887 & 0x60c7] = "STRIPE_DOWNLEFT";
        strings[0x50ad & ~0x7377] = "stripe_downleft";
        strings[0x299 & ~0x6b74] = "dls";
        strings[0x18cb & ~0x3d75] = "STRIPE_SMALL";
        strings[0x43bb & 0x288b] = "small_stripes";
        strings[~0x3751 & 0x249c] = "ss";
        // Slot 141: 0x708f and 0x88d share bits 7, 3, 2 and 0, giving 0x8d. Like the other rows,
        // it is exactly three characters: a mark at each end with a space between.
        strings[0x708f & 0x88d] = "# #";
        strings[0x509e & ~0x5930] = "CROSS";
        strings[0x2c8f & ~0x7f70] = "cross";
        strings[0x1093 & ~0x732b] = "cr";
        strings[0x1593 & 0x22b1] = "STRAIGHT_CROSS";
        strings[~0x2f64 & 0x20f2] = "straight_cross";
        strings[0xd3 & ~0x7a64] = "TRIANGLE_BOTTOM";
        strings[~0x7a43 & 0x1096] = "triangle_bottom";
        strings[0x4295 & 0x11b5] = "bt";
        strings[0x1596 & ~0x5749] = "TRIANGLE_TOP";
        strings[~0x2f48 & 0x2c9f] = "triangle_top";
        strings[0x51be & ~0x7f66] = "tt";
        strings[0x10fb & 0x599] = "TRIANGLES_BOTTOM";
        strings[0x209a & 0x1c9f] = "triangles_bottom";
        strings[0x34df & 0x9b] = "bts";
        strings[0x4bd & 0x8dc] = "TRIANGLES_TOP";
        strings[~0x4b62 & 0x8bd] = "triangles_top";
        strings[~0x7661 & 0x10de] = "tts";
        strings[0x28ff & 0x49f] = "DIAGONAL_LEFT";
        strings[~0x7b53 & 0x63b0] = "diagonal_left";
        strings[0x1ad & ~0x7b1e] = "ld";
        strings[~0x2815 & 0x28a7] = "## ";
        strings[0x20a3 & 0x5ef] = "DIAGONAL_RIGHT";
        strings[0x41b6 & 0x38e4] = "diagonal_up_right";
        strings[0x2a5 & 0x8ad] = "rd";
        strings[0x34a6 & 0x3ff] = " ##";
        strings[0x9e7 & ~0x5b58] = "DIAGONAL_LEFT_MIRROR";
        strings[0x2a8 & 0x40ab] = "diagonal_up_left";
        strings[0x21e9 & ~0x6f56] = "lud";
        strings[0x32bb & ~0x7b15] = "DIAGONAL_RIGHT_MIRROR";
        strings[0x6af & ~0x1704] = "diagonal_right";
        strings[~0x7b53 & 0x1bfc] = "rud";
        strings[0x2ad & 0x41ed] = "CIRCLE_MIDDLE";
        strings[0x66ae & ~0x7e01] = "circle";
        strings[~0x7f00 & 0x72af] = "mc";
        strings[0x45b4 & 0x8b0] = "RHOMBUS_MIDDLE";
        strings[~0x1f4c & 0x8b5] = "rhombus";
        strings[~0x6d49 & 0x6dba] = "mr";
        strings[~0x7d4c & 0x2df3] = "HALF_VERTICAL";
        strings[~0x4d49 & 0x1b5] = "half_vertical";
        strings[0x11b7 & 0x6f5] = "vh";
        strings[0x20b6 & ~0x3741] = "HALF_HORIZONTAL";
        strings[~0x7348 & 0x20bf] = "half_horizontal";
        strings[0x22b8 & 0xbd] = "hh";
        strings[0x6cbf & 0x3b9] = "HALF_VERTICAL_MIRROR";
        strings[0x70bb & 0x8ba] = "half_vertical_right";
        strings[~0x7f04 & 0x58bf] = "vhr";
        strings[~0x7700 & 0x64bc] = "HALF_HORIZONTAL_MIRROR";
        strings[0x8ff & 0x66bd] = "half_horizontal_bottom";
        strings[0x54bf & 0xbe] = "hhb";
        strings[~0x3f40 & 0x19bf] = "BORDER";
        strings[~0x1f17 & 0x4c0] = "border";
        strings[~0x6f3e & 0x8d1] = "bo";
        strings[0xd3 & 0x2ea] = "CURLY_BORDER";
        strings[0x5cf & 0x22c3] = "curly_border";
        strings[0x2f5 & ~0x7f39] = "cbo";
        strings[0xd5 & 0x30e5] = "CREEPER";
        strings[0x30c7 & 0x1d6] = "cre";
        strings[~0x7f38 & 0x68cf] = "GRADIENT";
        strings[0x42da & ~0x7f37] = "gradient";
        strings[0x10cd & 0x63f9] = "gra";
        strings[0x40de & 0x5ca] = "GRADIENT_UP";
        strings[0x58db & ~0x7834] = "gradient_up";
        strings[0xcc & ~0x7f33] = "gru";
        strings[0x18cf & 0x65ed] = "bri";
        strings[0x52ee & 0xcde] = "SKULL";
        strings[~0x7b20 & 0x22cf] = "sku";
        strings[0x40d0 & 0x7d0] = "FLOWER";
        strings[0x1f9 & ~0x7f2a] = "flower";
        strings[~0x5d29 & 0x1da] = "flo";
        strings[~0x7b2c & 0x11d3] = "MOJANG";
        strings[0x20d4 & 0x3ff] = "moj";
        strings[0x24d5 & 0x1d5] = "DropItem";
        strings[0x24d7 & 0x4ade] = "HurtEntities";
        strings[0xd7 & ~0x5c28] = "FallHurtAmount";
        strings[0x1cd8 & 0x22d8] = "FallHurtMax";
        strings[~0x7926 & 0x18fb] = "TileEntityData";
        strings[0x64fe & 0x1db] = "TileID";
        strings[~0x6924 & 0x9ff] = "Tile";
        strings[~0x6f23 & 0x47fd] = "Immitating block ID";
        strings[0x45dd & 0x30dd] = "Immitating block data";
        strings[~0x3321 & 0x1de] = "options.sounds.title";
        strings[0x40df & ~0x4f00] = "Reload sound system";
        strings[0xe0 & ~0x7f17] = "Sound Reload Thread";
        strings[0x6f3 & ~0x7f1e] = "Text";
        strings[0x1be6 & 0x60e2] = "separation";
        strings[0x48e3 & 0x14e3] = "Monument";
        strings[0x26e6 & 0x40fc] = "MSCorridor";
        strings[~0x3f10 & 0x11f5] = "MSCrossing";
        strings[0x10ee & 0x20e6] = "MSRoom";
        strings[~0x3e10 & 0x8e7] = "MSStairs";
        strings[~0x5f17 & 0x8e8] = "Image based resources must be loaded as part of init() or the game loop. They cannot be loaded before initialisation.";
        strings[0x8e9 & ~0x7806] = "Attempt to allocate a texture to big for the current hardware";
        strings[0x44fa & 0xee] = "generated:";
        strings[~0x7414 & 0x10eb] = "/shaders";
        strings[~0x6f00 & 0x3ec] = "Ambiguous shader option: ";
        strings[~0x3710 & 0x4ed] = " - in ";
        // Slot 238: ~0x2700 clears bits 13, 10, 9 and 8, and 0x22ee has only 13 and 9 of those,
        // leaving 0xee. The run of camel-case option names that starts here ends at slot 261.
        strings[0x22ee & ~0x2700] = "shadowMapResolution";
        strings[0x3def & 0x42ef] = "shadowDistance";
        strings[~0x7f08 & 0x1f0] = "shadowIntervalSize";
        strings[~0x3b06 & 0x39f7] = "generateShadowMipmap";
        strings[~0x3f05 & 0x23f6] = "generateShadowColorMipmap";
        strings[0x30f3 & 0x44ff] = "shadowHardwareFiltering";
        strings[0x40f4 & 0x2efc] = "shadowtexMipmap";
        strings[0x60f5 & 0xfd] = "shadowColor0Mipmap";
        strings[0x8f7 & 0x33fe] = "shadowColor1Mipmap";
        strings[0x47f7 & ~0x7708] = "shadowtexNearest";
        strings[0x3f8 & 0x2cf9] = "shadow0MinMagNearest";
        strings[0xfff & ~0x2f06] = "shadow1MinMagNearest";
        strings[0x18fb & ~0x7e01] = "shadowColor0Nearest";
        strings[0x4fb & 0x2fb] = "shadowColor0MinMagNearest";
        strings[0x21fd & 0x2fc] = "shadowColor1Nearest";
        strings[0x10ff & 0x2fd] = "shadowColor1MinMagNearest";
        strings[0x68fe & 0xfe] = "wetnessHalflife";
        strings[0xff & ~0x5700] = "drynessHalflife";
        strings[~0x3aff & 0x901] = "eyeBrightnessHalflife";
        strings[0x309 & 0x1d01] = "centerDepthHalflife";
        strings[~0x6add & 0xb06] = "sunPathRotation";
        strings[~0x6eac & 0x45a7] = "ambientOcclusionLevel";
        strings[0x2d06 & 0x185] = "superSamplingLevel";
        strings[~0x74d8 & 0x5545] = "noiseTextureResolution";
        // Slot 262: 0x30e and 0x21f7 share bits 8, 2 and 1, giving 0x106. The bracketed prefixes
        // in this run are fixed text at the start of a message, and the trailing colon and space
        // leave room for an appended value.
        strings[0x30e & 0x21f7] = "[Shaders] Profile already parsed: ";
        strings[0x4507 & 0x107] = ":=";
        strings[0x6d2d & ~0x7eb7] = "program.";
        strings[0x109 & ~0x5056] = "Invalid program: ";
        strings[0x416e & 0x90a] = " in profile: ";
        strings[0x52b & ~0x36a4] = "[Shaders] Invalid option: ";
        strings[~0x7053 & 0x114c] = "[Shaders] Invalid option value: ";
        strings[0x18d & ~0x36f2] = "[Shaders] Invalid value: ";
        // Slot 270: 0x610e and 0x54f share bits 8, 3, 2 and 1, giving 0x10e. The angle brackets
        // are part of the stored text, as they are in <rest> at slot 274.
        strings[0x610e & 0x54f] = "<empty>";
        strings[~0x4650 & 0x450f] = "[Shaders] Duplicate option: ";
        strings[~0x7eed & 0x118] = ", key: ";
        strings[0x2995 & ~0x6e8e] = "[Shaders] Option profile can not be used, no profiles defined: ";
        strings[0x4352 & 0x211e] = "<rest>";
        // Slot 275: ~0x2ee0 removes bits 11 and 9 from 0xb13, leaving 0x113. Anchored by ^ and $,
        // this pattern accepts only a whole string of ASCII letters, digits and underscores.
        // "opt_1" matches, while "opt-1" fails, and so does the empty string, because + needs at
        // least one character.
        strings[~0x2ee0 & 0xb13] = "^[a-zA-Z0-9_]+$";
        strings[0x11c & 0x17b4] = "[Shaders] Invalid screen: ";
        // Slot 277: 0x2d1d and 0x41f5 share bits 8, 4, 2 and 0, giving 0x115. The directive
        // fragments that follow end in a space, and several begin with \n, so after concatenation
        // each directive starts on its own text line.
        strings[0x2d1d & 0x41f5] = "#define ";
        strings[~0x5ea9 & 0x4196] = "#define MC_VERSION ";
        strings[0x4117 & ~0x5ce8] = "\n#define MC_GL_VERSION ";
        strings[0xdb9 & 0x1118] = "\n#define MC_GLSL_VERSION ";
        strings[0x1199 & 0x657f] = "\n#define ";
        strings[0x291a & 0x51bf] = "#line ";
        strings[0x411b & ~0x7ee4] = "Included file not found: ";
        strings[~0x5ea2 & 0x119c] = "#line 1 ";
        strings[~0x7ec2 & 0x431f] = "\n#line ";
        strings[0x23ff & 0x111e] = "#include depth exceeded: ";
        strings[0x217f & 0x111f] = ", file: ";
        // Slot 288: 0x924 keeps bits 11, 8, 5 and 2, and 0x7cc7 clears 11 and 2, leaving 0x120.
        // Each regex backslash is doubled in source, so the stored pattern reads
        // ^\s*#version\s+.*$. "  #version 120" matches, but "#version" with nothing after it
        // fails, because \s+ needs at least one whitespace character.
        strings[~0x7cc7 & 0x924] = "^\\s*#version\\s+.*$";
        // Slot 289: ~0x7c92 clears bits 11 and 10 from 0xd21, leaving 0x121. Group 1 captures the
        // quoted path, which may contain letters, digits, underscore, slash and dot only. For
        // #include "lib/util.glsl" the group yields lib/util.glsl, while a path containing a
        // hyphen makes the whole line fail to match.
        strings[~0x7c92 & 0xd21] = "^\\s*#include\\s+\"([A-Za-z0-9_/\\.]+)\".*$";
        strings[0xb23 & 0x41ea] = "server";
        strings[0x137b & ~0x7adc] = "client";
        strings[0x1325 & 0x136] = "ClearWater (";
        strings[0x16f & 0xb35] = ") relighted ";
        strings[0x126 & 0x7137] = " chunks";
        // Slot 295: 0xd77 and 0x432f share bits 8, 5, 2, 1 and 0, giving 0x127. The (?i) flag
        // makes the character class case-insensitive, so §a and §A both match. Each match is two
        // characters: the section sign plus one of 0-9, a-f, k-o or r. The section sign is
        // non-ASCII, so the compiler's source encoding must match the file's.
        strings[0xd77 & 0x432f] = "(?i)§[0-9a-fklmnor]";
        strings[0x93c & 0x736a] = "§r";
        strings[0x112b & 0x6fe9] = "textures/entity/zombie_pigman.png";
        strings[0x712a & 0x1aa] = "STDERR";
        strings[0x12b & 0x412f] = "STDOUT";
        strings[0x233d & 0x552c] = "Tesselating block model";
        strings[0x41ed & 0x112d] = "Block model being tesselated";
        strings[0x452e & 0x1b2f] = "Using AO";
        strings[0x1af & ~0x7c90] = "kick";
        strings[0x33a & 0x41f1] = "commands.kick.usage";
        strings[0x575 & ~0x36c6] = "Kicked by an operator.";
        strings[0x1b6 & ~0x5e8d] = "commands.kick.success.reason";
        strings[0x7b7 & 0x1933] = "commands.kick.success";
        // Slot 308: 0x134 and 0x573e share bits 8, 5, 4 and 2, so the AND returns 0x134 itself.
        // Unlike the three-wide rows earlier, the rows in this short run are three or two
        // characters wide.
        strings[0x134 & 0x573e] = "XXX";
        strings[0x975 & ~0x58ca] = "XX";
        strings[~0x1e49 & 0x536] = "X#";
        strings[~0x7ec0 & 0x1577] = " #";
        strings[0x113e & ~0x3c07] = "# ";
        strings[~0x3402 & 0x1539] = "save-all";
        strings[~0x6045 & 0x213f] = "commands.save.usage";
        strings[0x13b & ~0x7c80] = "commands.save.start";
        strings[0x25fc & 0x1b3e] = "flush";
        strings[0x473d & 0x13f] = "commands.save.flushStart";
        strings[0x1fe & ~0x5ec1] = "commands.save.flushEnd";
        strings[0x41bf & ~0x7680] = "commands.save.failed";
        strings[0xbe2 & ~0x2eb3] = "commands.save.success";
        strings[0x4163 & 0x141] = "variants";
        strings[~0x7abd & 0x23ea] = "container.brewing";
        strings[~0x5e88 & 0x943] = "BrewTime";
        strings[0x3145 & 0x9cc] = "textures/entity/guardian.png";
        strings[0x2175 & 0xb47] = "textures/entity/guardian_elder.png";
        strings[0x1166 & 0x4d4f] = "textures/entity/guardian_beam.png";
        strings[0x34f & ~0x66b8] = "Command";
        strings[0x148 & ~0x7434] = "SuccessCount";
        strings[0x17cb & 0x4159] = "TrackOutput";
        strings[0x255f & 0x94a] = "LastOutput";
        strings[~0x7eb4 & 0x94b] = "Executing command block";
        strings[0x255c & 0x4b4e] = "Command to be executed";
        // Slot 333: 0x3b4d loses bits 13, 12, 11 and 9 to ~0x3e92, leaving 0x14d. As a date-time
        // pattern, HH is the two-digit 24-hour field, so 2:05:09 in the afternoon prints as
        // 14:05:09.
        strings[0x3b4d & ~0x3e92] = "HH:mm:ss";
        strings[0x4f6e & 0x11df] = "carried";
        strings[0x1cf & 0x14f] = "carriedData";
        strings[~0x6cae & 0x950] = "mob.endermen.portal";
        strings[0x1173 & 0x351] = "mob.endermen.scream";
        strings[0x11d6 & ~0x7884] = "mob.endermen.idle";
        strings[0x15d3 & 0x695b] = "mob.endermen.hit";
        strings[0x61dc & 0x1954] = "mob.endermen.death";
        strings[0x5175 & 0x55f] = "020E0DFB-87AE-4653-9556-831010E291A0";
        strings[0x3957 & 0x17e] = "Attacking speed boost";
        strings[0x1f7 & 0x4557] = "Outline (Wobble)";
        strings[0x11fc & 0x958] = "Detail";
        strings[0x9d9 & 0x357d] = "This setting controls how detailed the outline will be. Smaller numbers cause the outline to have more detail.";
        strings[0x95a & 0x215b] = "This setting controls the amplitude of the outline.";
        strings[0x5fb & 0x295f] = "InputFix";
        strings[0xd5c & 0x35d] = "Loading world";
        strings[0x555f & 0x95d] = "Converting world";
        strings[0x515e & ~0x5621] = "Building terrain";
        strings[0x117f & 0x35f] = "Tab";
        strings[0x1e0 & 0x6d65] = "Background Options";
        strings[0x6161 & 0x5eb] = "Background color";
        strings[~0x5698 & 0x55e2] = "Show header";
        strings[0x2167 & 0x36b] = "Show footer";
        strings[0x3d75 & 0x4164] = "Show player head";
        strings[~0x5e12 & 0x4f67] = "Name Options";
        strings[0x21fe & ~0x6e99] = "Text shadow";
        strings[0x1e7 & 0x4d67] = "Ping Options";
        strings[0xfe8 & ~0x6e81] = "Ping Display type";
        strings[0x316b & 0x969] = "Hidden";
        strings[0x1ea & 0x7d7a] = "Icon";
        strings[~0x3684 & 0x16f] = "Number";
        strings[0x416f & 0x97c] = "Colored number";
        strings[~0x6e82 & 0x296d] = "Hide Ping if invalid or over 500ms";
        strings[0x96e & 0x417e] = "OCEAN";
        strings[~0x3a80 & 0xb6f] = "COLD";
        strings[0x55f1 & ~0x768f] = "MEDIUM";
        strings[0x977 & 0x25f9] = "WARM";
        strings[~0x628c & 0x217e] = "Processed";
        strings[0x29f3 & 0x4573] = "LEGACY";
        // Slot 372: 0x174 and 0x7a89 share no bits, so ~0x7a89 clears nothing and the index is
        // 0x174 as written. The pattern holds one %s and six %d, so String.format needs seven
        // arguments in that order. A non-integer in a %d position throws
        // IllegalFormatConversionException.
        strings[0x174 & ~0x7a89] = "Unable to fit: %s, size: %dx%d, atlas: %dx%d, atlasMax: %dx%d - Maybe try a lower resolution resourcepack?";
        strings[0x29f5 & 0x1177] = "container.enchant";
        strings[~0x6c09 & 0x977] = "fireworks.launch";
        strings[0x3f7 & 0x3577] = "Life";
        strings[0x1f9 & ~0x5e81] = "LifeTime";
        strings[0x2d7d & 0x379] = "FireworksItem";
        strings[0x77a & 0x617a] = "achievement";
        strings[0x57f & 0x17b] = "commands.achievement.usage";
        strings[~0x7e83 & 0x2d7c] = "commands.achievement.unknownAchievement";
        strings[0x97d & 0x37d] = "commands.achievement.give.success.all";
        strings[~0x5681 & 0x17f] = "commands.achievement.take.success.all";
        strings[0x117f & ~0x7c80] = "commands.achievement.alreadyHave";
        strings[0x180 & ~0x2660] = "commands.achievement.dontHave";
        strings[0x23c3 & ~0x724e] = "commands.achievement.give.success.one";
        strings[0x9a7 & ~0x6e3d] = "commands.achievement.take.success.one";
        // Slot 387: 0x11cb and 0x4d93 share bits 8, 7, 1 and 0, giving 0x183. This pattern takes
        // two %s arguments. The next element puts %d before %s, so its first argument must be an
        // integral type.
        strings[0x11cb & 0x4d93] = "Error parsing: %s: %s";
        strings[0x1586 & 0xb85] = "Invalid index %d requested for %s";
        strings[0x195 & ~0x7650] = "Error while parsing: %s";
        strings[0x186 & ~0x6408] = "sleep";
        strings[0x47e7 & 0x187] = "overlayMessage";
        strings[0x2b88 & 0x198] = "titleAndSubtitle";
        strings[0x2589 & ~0x7c76] = "chat";
        strings[0x18a & 0x25ae] = "jumpBar";
        strings[0x418b & ~0x5274] = "expBar";
        strings[~0x3672 & 0x3cc] = "expLevel";
        strings[0x58d & 0x1cf] = "selectedItemName";
        strings[0x219e & 0x4b8f] = "mountHealth";
        strings[0x178f & 0x9af] = "record.nowPlaying";
        strings[0x593 & ~0x3e2b] = "textures/misc/pumpkinblur.png";
        strings[0x41f1 & 0xb91] = "SAND";
        strings[0x192 & 0x29df] = "wood_old";
        strings[0x9f3 & ~0x6c6c] = "BRICK";
        strings[0x4796 & ~0x7e4a] = "SMOOTHBRICK";
        strings[0x195 & 0x3d5] = "smoothStoneBrick";
        strings[0x37be & ~0x7629] = "NETHERBRICK";
        strings[0x997 & ~0x5e40] = "QUARTZ";
        // Slot 408: 0x439f loses bits 14, 9, 2, 1 and 0 to ~0x5a47, leaving 0x198. As a
        // DecimalFormat pattern, it shows at most two decimals and drops trailing zeros: 3.14159
        // gives 3.14 and 2.0 gives 2.
        strings[~0x5a47 & 0x439f] = "#.##";
        strings[0x199d & ~0x7866] = "cp.update.done";
        strings[0x159b & 0x2bfe] = "cp.update.restart";
        strings[0x19f & 0x159b] = "cp.update.downloading";
        strings[0x299f & 0x159c] = "cp.update.progress";
        // Slot 413: ~0x7e20 drops bits 13, 12 and 10 from 0x359d, leaving 0x19d. As a
        // String.format pattern, '% [' reads as a space flag followed by an unknown conversion and
        // throws, so this element works only as plain text.
        strings[0x359d & ~0x7e20] = "% [";
        // Slot 414: ~0x5461 drops bits 12 and 10 from 0x159e, leaving 0x19e. Given 1.5 and "M",
        // this formats as 1.50 MB: %.2f prints exactly two decimals, and %s supplies the unit
        // letter before the fixed B.
        strings[0x159e & ~0x5461] = "%.2f %sB";
        strings[0x59f & 0x199f] = "Your OpenGL card does not support Render-To-Texture and hence can't handle the dynamic images required for this application.";
        strings[0x41a0 & 0x11e4] = "Color (";
        strings[0x11a7 & ~0x741e] = "textures/entity/endercrystal/endercrystal.png";
        strings[0x21a2 & 0x3aa] = "commands.generic.permission";
        strings[0x41a3 & ~0x7a10] = "commands.generic.usage";
        strings[~0x665b & 0x25be] = "commands.generic.exception";
        strings[0x9ed & ~0x5c4a] = "Couldn't process command: '";
        strings[0x37a6 & 0x1ae] = "Emotes";
        strings[0x21f7 & 0x4ba7] = "Emotes are not supported on your system architecture.";
        strings[0x1da8 & ~0x3e16] = "Perspective";
        strings[0x49ab & 0x23a9] = "Perspective Options";
        strings[~0x2e55 & 0x29be] = "Toggle Mode";
        strings[0x2bab & 0x41ef] = "Invert Yaw (Left and Right)";
        strings[0x49bc & 0x27ec] = "Invert Pitch (Up and Down)";
        strings[0x3ad & 0x1ed] = "Duplicate enchantment id!";
        strings[0xfae & 0x41ae] = "enchantment.";
        strings[0x5af & ~0x2c50] = "enchantment.level.";
        // Slot 432: ~0x3e4d clears bits 13 through 10, so 0x3db0 keeps bits 8, 7, 5 and 4, which
        // is 0x1b0. The snake_case ids that follow, through slot 453, are one element per id, and
        // no shared prefix is stored with them.
        strings[0x3db0 & ~0x3e4d] = "protection";
        strings[0x1bd & 0x1b3] = "fire_protection";
        strings[0x45b3 & 0x2bf6] = "feather_falling";
        strings[0x11b3 & 0xdfb] = "blast_protection";
        strings[~0x764b & 0x71fd] = "projectile_protection";
        strings[~0x7e4a & 0x6dbf] = "respiration";
        strings[0x21b7 & ~0x7c09] = "aqua_affinity";
        strings[0x45b7 & 0x21b7] = "depth_strider";
        strings[~0x5e47 & 0x5fd] = "sharpness";
        strings[0x9bb & 0x1f9] = "smite";
        strings[0x45ba & 0x3bbe] = "bane_of_arthropods";
        strings[0x51ff & 0x1bb] = "knockback";
        strings[~0x7a43 & 0x2bfd] = "fire_aspect";
        strings[0x65bd & ~0x6e42] = "looting";
        strings[~0x7e01 & 0x23bf] = "efficiency";
        strings[~0x7400 & 0x75bf] = "silk_touch";
        strings[~0x741e & 0x61c6] = "unbreaking";
        strings[0xfe5 & 0x1c9] = "fortune";
        strings[0x29c2 & ~0x7e28] = "punch";
        strings[~0x2e1c & 0x5db] = "infinity";
        strings[0x3dc4 & 0x1e7] = "luck_of_the_sea";
        strings[~0x7a38 & 0x39f5] = "lure";
        strings[0x9c6 & 0x7df] = "http.agent";
        strings[~0x7e00 & 0x19c7] = "Java";
        strings[~0x7c33 & 0x61da] = "http://api.aurora.example:2095/servers";
        strings[~0x7e36 & 0x1d9] = "featured";
        strings[0x21cb & 0x13ca] = "authorized";
        // Slot 459: 0x1eb loses only bit 5 to ~0x7634, leaving 0x1cb. The two {} are brace
        // placeholders. String.format does not treat them as conversions and would print them
        // literally.
        strings[~0x7634 & 0x1eb] = "Loaded {} featured and {} authorized servers.";
        strings[~0x7e21 & 0x43cc] = "Failed to load featured and authorized servers!";
        strings[0x15cd & 0x9cf] = "http://api.aurora.example:2095/blacklist?name=";
        strings[~0x6e31 & 0x5de] = "versions/borealis_1.8.8/Borealis_app.tmp";
        strings[0x1dcf & ~0x5e30] = "https://api.aurora.example/files/Borealis_app.update";
        strings[0x45f2 & ~0x7c2e] = "versions/borealis_1.8.8/Borealis_app.update";
        strings[0x1d9 & ~0x5e0c] = "Successfully updated client to new version.";
        strings[0x9da & 0x43d2] = "Error while trying to update the client!";
        strings[0x1bd3 & 0x1d3] = "banned";
        strings[~0x3a2b & 0x3d6] = "admin";
        strings[0x1d5 & ~0x562a] = "reason";
        strings[0x1d6 & 0x31f6] = "Checking for updates...";
        strings[0x43d7 & 0x31df] = "No need to check for updates.";
        strings[0x75dc & 0x3d9] = "Item Physics";
        strings[0x21d9 & 0x1d9] = "tile.skull.skeleton.name";
        strings[0x71da & 0xbda] = "^^^";
        strings[0x41db & ~0x7424] = "nodrop";
        strings[0x5dc & ~0x7c23] = "PlayerItemsLayer not registered";
        strings[0x29dd & 0x5dd] = "Keystrokes";
        strings[0x9fe & 0x45de] = "Keystrokes Options";
        strings[~0x7a20 & 0x2bff] = "Box Color";
        strings[0x1e4 & ~0x281f] = "Box Pressed Color";
        strings[0x1dfb & 0x1e1] = "Box Size";
        strings[~0x3a09 & 0x31e3] = "Fade";
        strings[0x1e3 & 0x6df7] = "Gap Size";
        strings[0x21e4 & 0x3f4] = "Show CPS";
        strings[0x59e5 & ~0x7a10] = "Show Mouse Keys";
        strings[0x21e6 & 0x11e6] = "Show Space";
        strings[~0x1e18 & 0x3ff] = "Show Sneak";
        strings[0x1de8 & 0x43e8] = "Pressed Text Color";
        strings[0x17eb & ~0x1606] = "Outline Color";
        strings[0x61ea & 0x7ea] = "of.options.shaders.packNone";
        // Slot 491: 0x19eb and 0x5eb share bit 8 and every bit of 0xeb, giving 0x1eb.
        strings[0x19eb & 0x5eb] = "of.options.shaders.packDefault";
        strings[0x5ec & 0x71fc] = "Mipmap levels: ";
        strings[~0x6e12 & 0x69ff] = "Multitexture: ";
        strings[~0x4c11 & 0x41fe] = "Scaled non power of 2: ";
        strings[0x11ef & 0x1ef] = "Unable to load extra miplevels, source-texture is not power of two";
        strings[0x1f4 & ~0x5e0f] = "Unable to load miplevel {} from: {}";
        strings[0x11f9 & ~0x5e0e] = "Unable to parse metadata from ";
        strings[0x15fb & ~0x740d] = "Using missing texture, unable to load ";
        // Slot 499: ~0x7e0c drops bits 12, 11 and 9 from 0x1bf3, leaving 0x1f3. This message holds
        // five {} placeholders and the next one holds four, so five and four values respectively
        // fill them in order.
        strings[~0x7e0c & 0x1bf3] = "Texture {} with size {}x{} limits mip level from {} to {}";
        strings[~0x760b & 0x21f4] = "{}: dropping miplevel from {} to {}, because of minimum power of two: {}";
        strings[0x5f5 & 0x29fd] = "Applying mipmap";
        strings[0x9f6 & 0x61fe] = "Sprite being mipmapped";
        strings[0x1f7 & ~0x5608] = "Sprite name";
        strings[0x11fa & 0xdf8] = "Sprite size";
        strings[0x11fb & ~0x7e06] = "Sprite frames";
        strings[0x41fa & 0x1ffe] = "Mipmap levels";
        strings[~0x5e00 & 0x7fb] = "Created: {}x{} {}-atlas";
        strings[0x1fe & 0x1bfc] = "Stitching texture atlas";
        strings[0x1fd & ~0x6a00] = "Texture being stitched together";
        strings[0x41fe & 0x21fe] = "Atlas path";
        strings[0x9ff & 0x1ff] = "Sprite";
        strings[0x284 & 0x5320] = "saveTextureMap";
        strings[~0x552e & 0x309] = "mipmap";
        // Slot 514: 0x2b22 and 0x61b share bits 9 and 1, giving 0x202. The pattern joins three %s
        // values with a slash after the first: "a", "b", ".png" gives a/b.png. The next element
        // ends in %d%s, so "a", "b", 2, ".png" gives a/mipmaps/b.2.png.
        strings[0x2b22 & 0x61b] = "%s/%s%s";
        strings[0x2623 & 0x4203] = "%s/mipmaps/%s.%d%s";
        strings[~0x5ddb & 0x420c] = "Location cannot be null!";
        strings[0x420f & 0x1e85] = "Sprite size: ";
        strings[0x321e & ~0x7459] = "Invalid grid V: ";
        strings[~0x5d28 & 0x307] = "Invalid grid U: ";
        strings[0x1319 & ~0x7db5] = "fml.skipFirstTextureLoad";
        strings[0x209 & 0xa0f] = "textures/atlas/blocks.png";
        strings[0x20a & 0x4e4f] = "commands.debug.usage";
        strings[0x127b & 0x60b] = "commands.debug.start";
        strings[0x2ad & 0x31c] = "commands.debug.notStarted";
        strings[0x30d & 0x1a3d] = "commands.debug.stop";
        strings[0x78e & 0x2a0e] = "profile-results-";
        strings[~0x59e0 & 0x1a2f] = "Could not save profiler results to ";
        // Slot 528: 0x1e10 and 0x4250 share bits 9 and 4, giving 0x210. The report fragments from
        // here end in \n or \n\n, so joining them in order puts each field on its own text line
        // and leaves a blank line after each dump marker.
        strings[0x1e10 & 0x4250] = "---- Minecraft Profiler Results ----\n";
        strings[0x2211 & ~0x2cee] = "Time span: ";
        strings[0x1212 & 0xa12] = " ms\n";
        strings[0x213 & ~0x6dcc] = "Tick span: ";
        strings[0x214 & 0x1256] = " ticks\n";
        // Slot 533: 0xafd and 0x2615 share bits 9, 4, 2 and 0, giving 0x215. The leading // sits
        // inside the string literal, so it is part of the stored text and not a source comment.
        strings[0xafd & 0x2615] = "// This is approximately ";
        strings[0x39f & ~0x69e9] = " ticks per second. It should be ";
        strings[0x4e9f & 0x217] = " ticks per second\n\n";
        strings[0x5ada & ~0x5cc3] = "--- BEGIN PROFILE DUMP ---\n\n";
        strings[0x425b & 0x2319] = "--- END PROFILE DUMP ---\n\n";
        // Slot 538: 0x4b1a and 0x325b share bits 9, 4, 3 and 1, giving 0x21a. %02d pads to at
        // least two digits, so 7 prints as [07] and 123 as [123].
        strings[0x4b1a & 0x325b] = "[%02d] ";
        // Both '%/' here and the percent before the line break in the next element are unknown
        // conversions. Either one would throw UnknownFormatConversionException if used as a
        // String.format pattern, while as plain text it prints as written.
        strings[0x69f & 0x121b] = "%/";
        strings[0x423c & 0x2a5c] = "%\n";
        strings[0xe5d & ~0x4de2] = "[[ EXCEPTION ";
        strings[0x323f & ~0x7561] = " ]]";
        // The short sentences that follow, through slot 556, are separate elements, and nothing in
        // this class chooses among them.
        strings[0x629f & 0x161f] = "Shiny numbers!";
        strings[0x370 & 0x722e] = "Am I not running fast enough? :(";
        strings[0x4273 & 0x721] = "I'm working as hard as I can!";
        strings[0x323 & 0x52f6] = "Will I ever be good enough for you? :(";
        strings[0x126b & ~0x71dc] = "Speedy. Zoooooom!";
        strings[0x46a5 & 0xb2c] = "Hello world";
        strings[~0x75da & 0x73ad] = "40% better than a crash report.";
        strings[0x4bae & ~0x5dd8] = "Now with extra numbers";
        strings[0x46af & 0x237] = "Now with less numbers";
        strings[0x5e6c & 0x22a8] = "Now with the same numbers";
        strings[0xa29 & ~0x6cc6] = "You should add flames to things, it makes them go faster!";
        strings[0x42aa & 0x72a] = "Do you feel the need for... optimization?";
        strings[~0x6884 & 0xa2b] = "*cracks redstone whip*";
        strings[0x7a7e & 0x2ad] = "Maybe if you treated it better then it'll have more motivation to work faster! Poor server.";
        strings[0x7bd & 0xa6d] = "lato black";
        strings[0x462e & 0x123e] = "/assets/minecraft/client/font/Lato-Black.ttf";
        strings[0x22f & 0x637f] = "lato bold";
        strings[0x27b1 & ~0x3d8d] = "/assets/minecraft/client/font/Lato-Bold.ttf";
        strings[0x2271 & 0x1233] = "/assets/minecraft/client/font/Lato-Light.ttf";
        // Slot 562: 0x232 and 0x79c0 share no bits, so the index is 0x232 as written. Upper-case
        // and camel-case spellings of the same term alternate from here, ending with QueryResult
        // at slot 570.
        strings[0x232 & ~0x79c0] = "SUCCESS_COUNT";
        strings[0x4373 & 0x16bb] = "AFFECTED_BLOCKS";
        strings[0xf34 & 0x127e] = "AffectedBlocks";
        strings[0x275 & 0xa35] = "AFFECTED_ENTITIES";
        strings[0x2236 & 0x5e36] = "AffectedEntities";
        strings[~0x6dc8 & 0x233f] = "AFFECTED_ITEMS";
        strings[~0x65c7 & 0x638] = "AffectedItems";
        strings[0x63d & ~0x7c46] = "QUERY_RESULT";
        strings[0x627e & 0x13bb] = "QueryResult";
        // Slot 571: 0x423b and 0xfbf share bits 9, 5, 4, 3, 1 and 0, giving 0x23b.
        strings[0x423b & 0xfbf] = "Tried to read NBT tag that was too big; tried to allocate: ";
        strings[0x423c & 0x267f] = "bytes where max allowed: ";
        strings[0x4b3d & 0x67d] = "FLIP_DOWN";
        strings[0x42bf & 0xa7e] = "FLIP_UP";
        strings[0x27f & ~0x2440] = "FLIP_NORTH";
        strings[0xa4a & 0x16e0] = "FLIP_SOUTH";
        strings[0x341 & 0x66d] = "FLIP_WEST";
        strings[0x257 & 0x26a] = "FLIP_EAST";
        strings[~0x1994 & 0x3d3] = "This OutputStream has already been closed.";
        strings[0x245 & 0x13e4] = "Thread interrupted during write";
        strings[0xfe7 & ~0x3db2] = "Unspecific error while writing";
        strings[0x246 & 0x1a4e] = "STICKY";
        strings[0x4267 & 0x1247] = "sticky";
        strings[0x2278 & ~0x7d37] = "#X#";
        strings[0x1a49 & 0x23c9] = "##";
        // Slot 586: 0x6195 also has bit 14, so 0x424a keeps everything except that bit, leaving
        // 0x24a. Constant names alternate with their dot keys in this run.
        strings[0x424a & ~0x6195] = "PEACEFUL";
        strings[0x424f & 0x125b] = "options.difficulty.peaceful";
        strings[0x66c & 0x22cf] = "EASY";
        strings[0x26fd & ~0x7db2] = "options.difficulty.easy";
        strings[0x26e & 0x135e] = "options.difficulty.normal";
        strings[~0x7db0 & 0xa4f] = "HARD";
        strings[0xa50 & 0x12d5] = "options.difficulty.hard";
        strings[~0x798a & 0x2db] = "Unsupported mob type for TemptGoal";
        strings[0xa5b & ~0x79ad] = "LanServerDetector #";
        strings[~0x34ac & 0x16d3] = "224.0.2.60";
        strings[0x1274 & ~0x152b] = "Couldn't ping server";
        strings[0x5af5 & 0x655] = "Coordinates";
        strings[0xa7e & 0x6356] = "client/logo_42.png";
        strings[0x2d7 & 0x1b57] = "client/logo_255_outer.png";
        strings[0x4359 & 0x1658] = "client/logo_108_inner.png";
        strings[0x65b & 0x2359] = "background";
        strings[0x6b5a & 0x25a] = "SINGLEPLAYER";
        strings[0x25b & ~0x2da4] = "MULTIPLAYER";
        strings[0x765c & 0x3dc] = "client/icons/ui/cog-64.png";
        strings[0x327f & ~0x79a2] = "client/icons/ui/discord-64.png";
        strings[0x7e5e & 0x27e] = "client/icons/ui/globe-24.png";
        strings[0x675f & ~0x7d20] = "client/icons/ui/t-shirt-64.png";
        strings[0x270 & ~0x6c96] = "Aurora";
        strings[0x577d & 0x261] = "Version 1.8.8 (";
        strings[0x6363 & ~0x6599] = "Copyright Mojang AB. Do not distribute!";
        strings[~0x5490 & 0x2e3] = "https://borealis.example/panel";
        strings[~0x5d08 & 0x4a64] = "client/panorama/panorama_0.png";
        strings[0xa67 & 0x2765] = "client/panorama/panorama_1.png";
        strings[0x2667 & 0x4266] = "client/panorama/panorama_2.png";
        strings[0x2277 & 0x267] = "client/panorama/panorama_3.png";
        strings[~0xd14 & 0x26c] = "client/panorama/panorama_4.png";
        strings[0x226d & 0x3e9] = "client/panorama/panorama_5.png";
        // Slot 618: 0x3ea and 0x167f share bits 9, 6, 5, 3 and 1, giving 0x26a. This element ends
        // with a dot and the next begins with one. Placing an id between them, such as flat at
        // slot 620, yields generator.flat.info.
        strings[0x3ea & 0x167f] = "generator.";
        strings[0x126b & 0xaeb] = ".info";
        strings[~0x5593 & 0x426e] = "flat";
        strings[~0x7092 & 0x12ed] = "largeBiomes";
        strings[0x436e & 0x1e6e] = "amplified";
        strings[0x36f & ~0x7d80] = "customized";
        strings[0xbf8 & 0x2671] = "debug_all_block_states";
        strings[~0x6c0c & 0x4271] = "default_1_1";
        strings[~0x7d89 & 0x67a] = "Using epoll channel type";
        strings[0x427b & 0x3e73] = "Using default channel type";
        strings[~0x7c89 & 0x4a75] = "Interrupted whilst closing channel";
        strings[~0x6d8a & 0x6ff] = "Ticking memory connection";
        strings[0xef6 & ~0x3d88] = "Ticking connection";
        strings[0x6677 & 0x27f] = "Failed to handle packet for ";
        strings[~0x5987 & 0x378] = "Internal server error";
        strings[0x77f & 0x22f9] = "Enabled auto read";
        strings[0x627a & ~0x7d84] = "disconnect.endOfStream";
        strings[0x427b & 0x26ff] = "disconnect.timeout";
        strings[0xafc & 0x167e] = "Internal Exception: ";
        strings[0x27f & 0x267d] = "packetListener";
        strings[0x23ff & ~0x6181] = "Set listener of {} to {}";
        strings[0x1a7f & ~0x3980] = "Disabled auto read";
        strings[0x4286 & 0xee1] = "decrypt";
        strings[0x56c9 & 0xb91] = "encrypt";
        strings[0x282 & ~0x2c1c] = "decompress";
        strings[0x33e3 & 0x283] = "compress";
        strings[0x6295 & ~0x6571] = "Disconnected";
        strings[0x2d5 & 0x768d] = "handleDisconnection() called twice";
        strings[0x4296 & ~0x5131] = "NETWORK";
        strings[0x22a7 & 0x28f] = "NETWORK_PACKETS";
        strings[0x62ac & 0x288] = "multiplayer.texturePrompt.line1";
        strings[0x12c9 & 0xf89] = "multiplayer.texturePrompt.line2";
        strings[~0x7d35 & 0x28a] = "CAPABILITY_PEER_CREDENTIALS";
        strings[0xa8f & 0x42fb] = "CAPABILITY_ANCILLARY_MESSAGES";
        strings[0x72cc & 0x6bc] = "CAPABILITY_FILE_DESCRIPTORS";
        strings[~0x7d50 & 0x2dd] = "CAPABILITY_ABSTRACT_NAMESPACE";
        // Slot 654: 0x43fe loses bits 14, 8, 6, 5 and 4 to ~0x7d71, leaving bits 9, 7, 3, 2 and 1,
        // which is 0x28e.
        strings[0x43fe & ~0x7d71] = "Yes";
        strings[~0x3d20 & 0xfaf] = "No";
        strings[0x5eb0 & 0x29b] = "Definitely; Client brand changed to '";
        strings[0x4a95 & ~0x7d2e] = "Very likely; Jar signature invalidated";
        strings[~0x2d4c & 0xa92] = "Probably not. Jar signature remains and client brand is untouched.";
        strings[~0x682c & 0x293] = "Cancelled";
        strings[0x2d5 & ~0x6d6b] = "Downloading Resource Pack";
        strings[0x3b7 & 0x369d] = "Making Request...";
        // Slot 662: 0x22d7 and 0x5396 share bits 9, 7, 4, 2 and 1, giving 0x296. %.2f rounds to
        // two places, so 3.14159 shows as 3.14 inside the parentheses.
        strings[0x22d7 & 0x5396] = "Downloading file (%.2f MB)...";
        strings[0x2af7 & 0x529f] = " as it does not match what we currently have (";
        strings[~0x3d27 & 0x369b] = " vs our ";
        strings[0x2b9b & ~0x7d66] = ").";
        strings[0x3ba & ~0x6d65] = "Filesize is bigger than maximum allowed (file is ";
        strings[0x57fb & 0xa9b] = ", limit is ";
        strings[~0x7c63 & 0x12dc] = "Filesize was bigger than maximum allowed (got >= ";
        strings[0x12bd & 0x6dd] = ", limit was ";
        strings[~0x7d21 & 0x2abe] = "INTERRUPTED";
        strings[0x29f & ~0x7840] = "Sheared";
        strings[0x2a0 & 0xae3] = "mob.sheep.say";
        strings[0x1aa3 & ~0x7d4e] = "mob.sheep.step";
        strings[0x62ba & 0x17e2] = "textures/entity/silverfish.png";
        strings[0x46bf & ~0x6d5c] = "latency";
        strings[~0x7d58 & 0x4abc] = "gameMode";
        strings[0x22f5 & 0xfad] = "profile";
        strings[0x3b6 & 0x56a6] = "displayName";
        strings[0xaaf & ~0x2d08] = "stage";
        strings[0x22ae & ~0x7946] = "Failed Start with id ";
        strings[0xaa9 & ~0x1d50] = "Skipping Structure with id ";
        strings[0xbfe & 0x12aa] = "Failed Piece with id ";
        strings[0x2ab & 0x2efb] = "Skipping Piece with id ";
        strings[0x7eae & ~0x7d03] = "Mineshaft";
        strings[0x42ad & 0x2ead] = "emote_";
        strings[0x42be & ~0x5d51] = " GL version ";
        strings[0x3af & 0x16ff] = "FXAA 2x";
        strings[~0x7c4d & 0x62b8] = "FXAA 4x";
        strings[0x42b7 & 0x6b1] = "of.options.shadersTitle";
        strings[~0x6545 & 0x3f3] = "of.options.shaders.shadersFolder";
        strings[0x56b3 & 0xaf7] = "of.options.shaders.shaderOptions";
        strings[0xaf4 & 0x43be] = "Tex Min: ";
        strings[0x53b7 & 0x22b5] = "Tex_n Mag: ";
        strings[0x4bb6 & 0x22ff] = "Tex_s Mag: ";
        strings[0x2b7 & 0x1fb7] = "ShadowClipFrustrum: ";
        strings[0x22b8 & 0xaf8] = "current.cfg";
        strings[0x4bb9 & ~0x6940] = "0.5x";
        strings[0xaba & 0x2ba] = "0.7x";
        strings[0xbfb & ~0x7d40] = "1x";
        strings[0x1abe & 0x2fc] = "1.5x";
        strings[0x16fd & 0x2bf] = "2x";
        strings[0x37bf & 0x2be] = "book.signButton";
        strings[~0x7500 & 0x47bf] = "book.finalizeButton";
        strings[~0x7d39 & 0x12c9] = "MC|BEdit";
        strings[~0x613c & 0x63e5] = "MC|BSign";
        strings[0x27ce & 0x12f2] = "book.editTitle";
        strings[0x2c7 & 0xac3] = "book.finalizeWarning";
        strings[0x6c6 & 0x1ac4] = "* Invalid book tag *";
        strings[0x66d5 & 0x2c7] = "textures/gui/book.png";
        strings[0x32de & ~0x7c39] = "shrub";
        strings[0x42ef & 0x6c7] = "doublePlant";
        strings[0x22c8 & 0x4ecd] = "stainedGlassPane";
        strings[~0x6932 & 0x3d9] = "shovelIron";
        strings[~0x4535 & 0x7ca] = "pickaxeIron";
        strings[0x2cb & ~0x7924] = "hatchetIron";
        strings[0x6fc & 0x22cc] = "flintAndSteel";
        strings[0x3cd & 0x2dd] = "ingotIron";
        strings[~0x5831 & 0xaee] = "ingotGold";
        strings[~0x5510 & 0x2df] = "swordIron";
        strings[0x3d0 & 0x22d4] = "swordWood";
        strings[0x5ad1 & ~0x7d2a] = "shovelWood";
        strings[0x22da & 0x4ad2] = "pickaxeWood";
        strings[~0x7d0c & 0x16db] = "hatchetWood";
        strings[0x12d6 & ~0x352a] = "swordStone";
        strings[0x43f5 & 0x1ad5] = "shovelStone";
        strings[0xad6 & 0x23f7] = "pickaxeStone";
        strings[~0x3d08 & 0x2d7] = "hatchetStone";
        strings[~0x7d27 & 0x22fb] = "swordDiamond";
        strings[0x22d9 & 0xed9] = "shovelDiamond";
        strings[0x72da & 0x7fe] = "pickaxeDiamond";
        strings[0x32fb & 0xfdb] = "hatchetDiamond";
        strings[0x3de & 0x7add] = "mushroomStew";
        strings[0x66df & ~0x6522] = "swordGold";
        strings[0x1ade & 0x66fe] = "shovelGold";
        strings[0x2adf & 0x12ff] = "pickaxeGold";
        strings[0xaf0 & 0x2e2] = "hatchetGold";
        strings[0x2e5 & 0x42f3] = "sulphur";
        strings[0x3e2 & 0x32fb] = "+14&13-13";
        strings[~0x6918 & 0x2e3] = "hoeWood";
        strings[~0x5d1b & 0x4eec] = "hoeStone";
        strings[0x12ef & ~0x7c0a] = "hoeIron";
        strings[0x4be6 & ~0x5918] = "hoeDiamond";
        strings[~0x2d18 & 0x7f7] = "hoeGold";
        strings[~0x7c17 & 0x2ae8] = "seeds";
        strings[0x26ef & ~0x7516] = "helmetCloth";
        strings[0x7ee & ~0x7515] = "chestplateCloth";
        strings[~0x3c10 & 0xaeb] = "leggingsCloth";
        strings[0x4bfe & ~0x7913] = "bootsCloth";
        strings[0x3fd & 0x2ed] = "helmetChain";
        strings[0x6aef & 0x2ee] = "chestplateChain";
        strings[0x16ff & 0x2aef] = "leggingsChain";
        strings[~0x5d0f & 0x42f0] = "bootsChain";
        strings[~0x7d06 & 0x2f5] = "helmetIron";
        strings[0x42f6 & 0x1ef2] = "chestplateIron";
        strings[0x6f3 & 0x2f3] = "leggingsIron";
        strings[~0x790b & 0x3f5] = "bootsIron";
        strings[0x42f5 & 0x13f7] = "helmetDiamond";
        strings[0x46fe & 0x1af6] = "chestplateDiamond";
        strings[0x2f7 & 0xbff] = "leggingsDiamond";
        strings[0x2f9 & ~0x5d01] = "bootsDiamond";
        strings[0x42fb & 0x3f9] = "helmetGold";
        strings[~0x4905 & 0x2fb] = "chestplateGold";
        strings[0x4bfb & ~0x5d04] = "leggingsGold";
        strings[0x3fe & 0x7afc] = "bootsGold";
        strings[0x6fd & 0x22ff] = "porkchopRaw";
        strings[~0x7d01 & 0xfff] = "porkchopCooked";
        // Slot 767: ~0x1d00 clears bits 12 and 8 from 0x13ff, leaving 0x2ff. The camel-case item
        // names in this stretch sit among short strings of signs, digits and ampersands, which are
        // stored verbatim and given no meaning within this class.
        strings[~0x1d00 & 0x13ff] = "appleGold";
        strings[~0x7c76 & 0x5314] = "bucketWater";
        strings[0x713 & ~0x5cde] = "bucketLava";
        strings[0x3ae & ~0x20fc] = "-5+6-7";
        strings[0x323 & 0x4303] = "milk";
        strings[0xb04 & ~0x6c69] = "slimeball";
        strings[0x3e5 & 0x1b0d] = "minecartChest";
        strings[0x131e & 0x766] = "minecartFurnace";
        strings[0xb0f & 0x3347] = "fishingRod";
        strings[0x728 & 0x43ce] = "yellowDust";
        strings[0x30f & 0x6709] = "+5-6-7";
        strings[0x72e & ~0x74e5] = "dyePowder";
        strings[0x276b & ~0x7474] = "-0+1-2-3&4-4+13";
        strings[0x134e & 0xb8c] = "seeds_pumpkin";
        strings[~0x3050 & 0x35d] = "seeds_melon";
        strings[0x53cf & 0x33e] = "beefRaw";
        strings[0xb0f & 0x30f] = "beefCooked";
        strings[0x351 & ~0x7465] = "chickenRaw";
        strings[0xb93 & 0x2319] = "chickenCooked";
        strings[0x713 & 0x23b2] = "rottenFlesh";
        strings[0x4393 & 0x31b] = "enderPearl";
        strings[0x714 & 0xb5c] = "blazeRod";
        strings[0x33d & 0x1795] = "ghastTear";
        strings[~0x74a9 & 0x2396] = "+0-1-2-3&4-4+13";
        strings[0x71f & 0x1337] = "goldNugget";
        strings[0x233e & 0x4b98] = "netherStalkSeeds";
        strings[0x435b & 0x2339] = "+4";
        strings[0x67da & 0x33e] = "glassBottle";
        strings[0x33b & 0x131b] = "spiderEye";
        strings[0x31c & 0x233e] = "-0-1+2-3&4-4+13";
        strings[0x4b1d & ~0x5c60] = "fermentedSpiderEye";
        strings[0x471e & ~0x7cc1] = "-0+3-4+13";
        strings[~0x34e0 & 0x39f] = "blazePowder";
        strings[~0x6c19 & 0x2320] = "+0-1-2+3&4-4+13";
        strings[0x43a1 & ~0x749c] = "magmaCream";
        strings[0x36a & ~0x70dd] = "+0+1-2-3&4-4+13";
        strings[~0x5cdc & 0x723] = "eyeOfEnder";
        strings[0x324 & ~0x7cc0] = "speckledMelon";
        strings[0x2765 & 0x1ba7] = "+0-1+2-3&4-4+13";
        strings[~0x7c99 & 0x327] = "monsterPlacer";
        strings[0x2327 & ~0x74d0] = "expBottle";
        strings[0xb2e & 0x339] = "writingBook";
        strings[0x3f6f & 0x3b9] = "writtenBook";
        strings[~0x6cd5 & 0x632f] = "frame";
        strings[0x472f & 0xbeb] = "potatoBaked";
        strings[0x72d & 0x3b3c] = "potatoPoisonous";
        strings[0x332f & 0x72d] = "emptyMap";
        strings[0x32f & 0x72e] = "carrotGolden";
        strings[0x533f & 0x272f] = "-0+1+2-3+13&4-4";
        strings[~0x7807 & 0x2330] = "carrotOnAStick";
        strings[0x731 & 0x433b] = "netherStar";
        strings[0x7b7 & ~0x54cd] = "pumpkinPie";
        strings[0x73b & 0x4337] = "fireworksCharge";
        strings[0x43bc & 0x1774] = "enchantedBook";
        strings[0x337 & 0x3b35] = "minecartTnt";
        strings[0xb36 & ~0x5841] = "minecartHopper";
        strings[0x53b7 & 0x33f] = "prismarineShard";
        strings[0x633c & 0x1738] = "prismarineCrystals";
        strings[0xbff & 0x339] = "rabbitRaw";
        strings[0x3be & ~0x78c4] = "rabbitCooked";
        strings[0x137f & 0x233b] = "rabbitStew";
        strings[0x73c & 0x237c] = "rabbitFoot";
        strings[~0x7c00 & 0x433d] = "+0+1-2+3&4-4+13";
        strings[0x37f & 0x33e] = "rabbitHide";
        strings[0xb3f & 0x3ff] = "armorStand";
        strings[0x4750 & 0x2360] = "horsearmormetal";
        strings[0x361 & 0xbd1] = "horsearmorgold";
        strings[0x36b & 0x5346] = "horsearmordiamond";
        strings[0x1347 & 0xb43] = "leash";
        strings[~0x6c8b & 0x2745] = "nameTag";
        strings[0x34d & 0x3345] = "minecartCommandBlock";
        strings[0x5356 & 0x347] = "muttonRaw";
        strings[0xb57 & 0x63c7] = "muttonCooked";
        // Slot 840: 0x4369 and 0x3c8 share bits 9, 8, 6 and 3, giving 0x348. Numeric-looking
        // elements such as this one are text, so comparing them with a number needs parsing first.
        strings[0x4369 & 0x3c8] = "13";
        strings[~0x7836 & 0x4369] = "cat";
        // Slot 842: 0x34b and 0x34a differ only in bit 0, so the AND gives 0x34a.
        strings[0x34b & 0x34a] = "chirp";
        strings[~0x7c30 & 0x4b4b] = "mall";
        strings[0x7ed & 0x434c] = "mellohi";
        strings[0x3ef & ~0x68b2] = "stal";
        strings[~0x5ca0 & 0x76e] = "strad";
        strings[0x2bef & ~0x3cb0] = "ward";
        strings[0x43d9 & ~0x74ad] = "11";
        strings[~0x6c2a & 0x2b79] = "wait";
        strings[0x77a & ~0x242c] = "CB3F55D3-645C-4F38-A497-9C13A33DB5CF";
        // Slot 851: 0x1373 and 0x753 share bits 9, 8, 6, 4, 1 and 0, giving 0x353.
        strings[0x1373 & 0x753] = "int";
        strings[0x774 & 0x356] = "float";
        strings[~0x5c8a & 0x13d5] = "matrix";
        strings[0x1376 & ~0x3421] = "2x2";
        // Slot 855: the operands are identical, so 0x357 passes through unchanged.
        strings[0x357 & 0x357] = "3x3";
        strings[~0x7ca4 & 0x758] = "4x4";
        // Slot 857: 0x7359 and 0xfdf share bits 9, 8, 6, 4, 3 and 0, giving 0x359. The parenthesis
        // opened here closes in the next element, so the two form one sentence only with a value
        // placed between them.
        strings[0x7359 & 0xfdf] = "Uniform.set called with a too-small value array (expected ";
        strings[0x2b5a & ~0x7c05] = "). Ignoring.";
        strings[~0x78a4 & 0x35f] = "Uniform.upload called, but type value (";
        strings[~0x7482 & 0x17de] = ") is not a valid type. Ignoring.";
        strings[~0x7ca2 & 0x1fdf] = "Uniform.upload called, but count value (";
        // Slots 862 and 863: 0x35e shares no bits with 0x7021, and ~0x3020 drops only bit 12 from
        // 0x135f, so these two messages sit side by side. They differ only by a doubled space, so
        // each must be found and edited as its own element.
        strings[0x35e & ~0x7021] = ") is  not in the range of 1 to 4. Ignoring.";
        strings[~0x3020 & 0x135f] = ") is not in the range of 1 to 4. Ignoring.";
        strings[0x361 & ~0x6099] = "Tall";
        strings[0xfe3 & 0x337d] = " is an invalid choice";
        strings[0x362 & 0x363] = "Color outside range!";
        strings[0x2767 & 0x1b6b] = "Discord RP";
        strings[~0x341a & 0x2374] = "Discord RPC settings";
        strings[0x365 & ~0x3c98] = "Show nickname";
        strings[0x366 & 0x4367] = "Show server";
        strings[0x3fe7 & ~0x3c98] = "Discord RP is not supported on your system.";
        strings[0x36d & 0x337a] = "Animations";
        strings[0x4369 & 0x136d] = "GUI Animation";
        strings[~0x5815 & 0x137a] = "GUI Animation Speed";
        strings[0x37b & 0x336f] = "Sneak Animation";
        strings[0x36c & ~0x1813] = "Chunk Animation";
        strings[0x236d & 0xb7d] = "SUNFLOWER";
        strings[0x277e & 0xb6e] = "SYRINGA";
        strings[0xfff & ~0x7c90] = "ROSE";
        strings[0x2770 & 0x1374] = "PAEONIA";
        strings[~0x7c8e & 0x5371] = "minecraft:blocks/destroy_stage_";
        strings[0x3373 & 0x4372] = "shaders/post/entity_outline.json";
        strings[0x1b77 & ~0x7804] = "Failed to load shader: ";
        strings[0x1776 & 0x4374] = "prepare";
        strings[0x3f7 & 0xb75] = "entityOutlines";
        strings[0x376 & 0xb77] = "blockentities";
        // Slot 887: 0x277f and 0x53f7 share bits 9, 8, 6, 5, 4, 2, 1 and 0, giving 0x377. The
        // conversions run %d, %d, %s, %d, %s, so the arguments 3, 10, "x", 2, "y" give C: 3/10 xD:
        // 2, y.
        strings[0x277f & 0x53f7] = "C: %d/%d %sD: %d, %s";
        strings[0x4378 & ~0x5887] = "(s) ";
        strings[~0x3482 & 0x779] = "E: ";
        strings[0x3fb & 0x737a] = ", B: ";
        strings[0xbfb & 0x537b] = ", I: ";
        strings[0x437c & ~0x5482] = "camera";
        strings[0x6f7f & 0x137d] = "renderlistcamera";
        strings[0xf7e & 0x237f] = "culling";
        strings[0x37f & 0x2b7f] = "build near";
        strings[0x389 & ~0x7c1b] = "translucent_sort";
        strings[0x738b & ~0x7c5e] = "filterempty";
        strings[0x3c6 & 0x43a2] = "render_";
        strings[~0x7458 & 0x13c3] = "Exception while adding particle";
        strings[~0x5c0a & 0x5b8c] = "Particle being added";
        strings[0x3a5 & 0xf85] = "ID";
        strings[0x7b6 & 0x6b87] = "Parameters";
        strings[0x3c7 & 0x6fa7] = "mob.wither.spawn";
        strings[~0x4c52 & 0x3da] = "mob.enderdragon.end";
        strings[0x389 & ~0x7c34] = "random.door_open";
        strings[0x438e & 0x1f8a] = "random.door_close";
        strings[~0x7c54 & 0x23df] = "mob.ghast.charge";
        strings[0x7dc & ~0x7452] = "mob.ghast.fireball";
        strings[0x3bad & 0x47dd] = "mob.zombie.wood";
        strings[0x63ae & 0x139f] = "mob.zombie.metal";
        strings[0x239f & 0x43af] = "mob.zombie.woodbreak";
        strings[0xb98 & 0x391] = "mob.wither.shoot";
        strings[0x43b3 & ~0x5c6e] = "mob.bat.takeoff";
        strings[0x392 & 0x539e] = "mob.zombie.infect";
        strings[~0x7468 & 0x439b] = "mob.zombie.unfect";
        strings[0x4b95 & ~0x7c69] = "random.anvil_break";
        strings[0x43df & 0x395] = "random.anvil_use";
        strings[0x4796 & 0x13fe] = "game.potion.smash";
        strings[0x2bb7 & 0x1797] = "textures/environment/moon_phases.png";
        strings[0x239a & 0x5bbc] = "textures/environment/sun.png";
        strings[0x399 & 0x17db] = "textures/environment/clouds.png";
        strings[~0x7c05 & 0x339b] = "textures/misc/forcefield.png";
        strings[0x39b & 0x2b9b] = "Minimum value cannot be bigger than maximum value!";
        strings[~0x7c61 & 0x3dc] = "Default value cannot be lower than minimum value!";
        strings[0x3df & 0x4b9d] = "Default value cannot be bigger than maximum value!";
        strings[0x43bf & 0x39e] = "textures/entity/chest/ender.png";
        strings[0x43bf & 0x17df] = "MC|Beacon";
        strings[~0x705f & 0x33b0] = "tile.beacon.primary";
        strings[0x4bbf & ~0x7c5e] = "tile.beacon.secondary";
        strings[~0x5c54 & 0xbf6] = "textures/gui/container/beacon.png";
        strings[~0x300c & 0x13ab] = "mob.villager";
        strings[~0x7c1b & 0x33ac] = "START_SNEAKING";
        strings[0x33af & 0x47b5] = "STOP_SNEAKING";
        strings[0x3e7 & 0x7be] = "STOP_SLEEPING";
        strings[~0x7c58 & 0x1fa7] = "START_SPRINTING";
        strings[0x13a8 & ~0x7442] = "STOP_SPRINTING";
        strings[~0x6c56 & 0x6bbf] = "RIDING_JUMP";
        strings[0x3ab & 0x33fa] = "OPEN_INVENTORY";
        strings[~0x7850 & 0xbfb] = "enchantment.protect.";
        strings[~0x7c53 & 0x33af] = "projectile";
        strings[0x3ad & 0x7ad] = "Chroma";
        strings[0xbae & ~0x7851] = "Chroma Speed";
        // Slot 943: ~0x7c10 drops bits 13, 12, 11 and 4 from 0x3bbf, leaving 0x3af. Each %02x
        // prints an int as at least two lower-case hex digits, so 255, 128 and 0 give #ff8000.
        strings[0x3bbf & ~0x7c10] = "#%02x%02x%02x";
        strings[~0x2c47 & 0x7b6] = "commands.players.usage";
        strings[0x53f3 & 0x2bbd] = "commands.players.list";
        strings[~0x7444 & 0x7b2] = "uuids";
        strings[0xbf3 & ~0x6c44] = "JSON object is null, player: ";
        strings[0x3b6 & 0x13b4] = "active";
        strings[0x3f7 & ~0x344a] = "Item type is null, player: ";
        strings[0x13b6 & ~0x7049] = "/model.cfg";
        strings[0x13f7 & 0x3bf] = "/users/";
        strings[~0x7c45 & 0x23b9] = "optifine.net";
        strings[0xbbb & 0x43f9] = "http://s.optifine.net/";
        strings[0x3fa & 0x7be] = "Error loading item texture ";
        strings[0x23bb & 0x13fb] = "Error loading item model ";
        strings[~0x841 & 0xbfd] = "LEFT";
        strings[0x37fd & 0x3bf] = "RIGHT";
        strings[0x47be & ~0x7c01] = "rc";
        strings[~0x6c40 & 0x27ff] = "beta";
        strings[0x33c0 & 0x43c4] = "pre";
        strings[~0x7c36 & 0x27f1] = "snapshot";
        strings[0x47e2 & 0x3d2] = "Toggle Sprint";
        strings[0x43cb & 0x27c3] = "Sprinting (Example)";
        strings[0x3c7 & ~0x4c3b] = "Sprinting (Vanilla)";
        strings[0x7e5 & 0x63c7] = "Sprinting (Key Held)";
        strings[~0x3439 & 0x33ce] = "Sprinting (Toggled)";
        strings[0x3cf & 0x23e7] = "Sneaking (Key Held)";
        strings[0xfd8 & 0x13eb] = "Sneaking (Toggled)";
        strings[0x7cd & ~0x4c34] = "Flying";
        strings[0x3da & 0xfce] = "Flying (Descending)";
        strings[0x43cb & 0x3cf] = "Toggle Sprint Options";
        strings[0x3cd & 0x3ce] = "Show Status Text";
        strings[0x23cd & ~0x7c30] = "Toggle Sneak";
        strings[0x6bde & 0x3ef] = "Invalid Biome id";
        strings[0xbcf & 0x27df] = "DownfallBlock";
        strings[0x3d1 & 0x4ff0] = "biome id";
        strings[0x13d1 & ~0x7c0e] = "downfalls[] size";
        strings[~0x5c0d & 0x13d2] = "w";
        strings[0x13d3 & 0xbd7] = "RawBiomeBlock";
        strings[0xbf7 & 0x3d4] = "biomes[] size";
        strings[0xfd5 & 0x73d5] = "Layer";
        strings[0x7d6 & ~0x7c29] = "radius";
        strings[0x3d7 & ~0x7428] = "allowed";
        strings[~0x5c21 & 0x53f8] = "replaceitem";
        strings[0x7d9 & 0x23fb] = "commands.replaceitem.usage";
        strings[0x13de & 0x3fb] = "entity";
        strings[~0x7424 & 0x13df] = "commands.replaceitem.block.usage";
        strings[0x3fc & 0x47dc] = "commands.replaceitem.entity.usage";
        strings[~0x5402 & 0x7df] = "commands.replaceitem.tagError";
        strings[0x3df & 0xbfe] = "commands.replaceitem.noContainer";
        strings[0x3ff & 0x5fdf] = "commands.replaceitem.failed";
        strings[0x17e0 & 0x4be2] = "commands.replaceitem.success";
        strings[0x7e1 & 0x23f5] = "commands.generic.parameter.invalid";
        // Slot 994: 0x7e3 contains every bit of 0x3e2, so the AND yields 0x3e2. The slot keys here
        // that end in a dot are prefixes, while those without one are whole keys.
        strings[0x7e3 & 0x3e2] = "slot.container.";
        strings[0x3ef & ~0x341c] = "slot.hotbar.";
        strings[0x3e4 & 0xbf4] = "slot.inventory.";
        strings[~0x7c18 & 0x63f5] = "slot.enderchest.";
        strings[0x13fe & 0xbe6] = "slot.villager.";
        strings[0x17e7 & 0x23f7] = "slot.horse.";
        strings[0xbee & 0x43f8] = "slot.weapon";
        strings[0x3fb & 0x7e9] = "slot.armor.head";
        strings[0xfee & 0x53ea] = "slot.armor.chest";
        strings[0x5beb & ~0x7814] = "slot.armor.legs";
        strings[0x17ec & 0x23ec] = "slot.armor.feet";
        strings[0x37ef & 0x3ed] = "slot.horse.saddle";
        strings[0x43fe & 0x17ef] = "slot.horse.armor";
        strings[0x17ef & ~0x1410] = "slot.horse.chest";
        strings[0x53f9 & 0xbf0] = "hasPlacedChest0";
        strings[0x6bf1 & ~0x6c0e] = "hasPlacedChest1";
        strings[0x13fa & ~0x7c0d] = "hasPlacedChest2";
        strings[~0x6408 & 0x43fb] = "hasPlacedChest3";
        // Slot 1012: 0x63f4 loses bits 14 and 13 to ~0x6009, leaving 0x3f4.
        strings[~0x6009 & 0x63f4] = "CA";
        strings[0x3bfd & 0x43f7] = "CB";
        strings[0x4bf6 & 0x3f7] = "CD";
        strings[0x3bff & 0x3f7] = "textures/entity/spider_eyes.png";
        // Slot 1016: 0x23fa loses bits 13 and 1 to ~0x7c03, leaving 0x3f8. The progress messages
        // from here fill consecutive slots up to 1021.
        strings[0x23fa & ~0x7c03] = "Loading client directory...";
        strings[~0x7c06 & 0x63fd] = "Loading settings manager...";
        strings[0x7fb & 0x53fa] = "Loading configuration...";
        strings[0xbfb & ~0x3c00] = "Loading blur shader...";
        strings[~0x7402 & 0x13fc] = "Loading CPS counters...";
        strings[~0x6400 & 0x47fd] = "Loading modules fonts..";
        strings[0x47fe & 0x33fe] = "Lato Bold";
        // Slot 1023, the last index the array allows: ~0x3c00 clears bits 13 through 10, and
        // 0x23ff has only bit 13 among those, so 0x3ff remains. Adding an element means enlarging
        // the allocation above, or the new store throws during class initialization.
        strings[~0x3c00 & 0x23ff] = "Lato Black";
        // Inside this block the simple name strings means the local, so the class name is needed
        // to reach the field. Without this store, the field, and with it values and entries, would
        // stay null.
        StringTable3.strings = strings;
    }
    /**
     * Static blocks and field initializers run in source order, so this runs after the block and
     * copies the reference it already published. Moved above the static block, this declaration
     * would capture null, because strings gets its value only at the block's end.
     */
    public static String[] values = strings;
    /**
     * A third name for the same array object, not a copy. A change to an element through strings,
     * values or entries shows through all three.
     */
    public static String[] entries = strings;
}
