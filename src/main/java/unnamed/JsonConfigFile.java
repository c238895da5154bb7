/*
 * Base for configuration kept as a JSON file in WorldRenderer.cacheDir, named from name and suffix
 * joined by a fixed string. readFile joins the file's lines into one string, loadJson parses that
 * string and returns the top-level object, and ifPresent hands one key's value to a callback.
 * flush and reset both just call save.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.function.Consumer;

public abstract class JsonConfigFile implements ConfigFile{
	
	public final String name;
	protected final double version;
	protected final WorldRenderer plugin;
	protected final File file;

	protected void createFileIfMissing() {
		// A creation failure is logged with the file name, not thrown.
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException ex1) {
				this.plugin.getLogger().error(ConfigStrings.strings[0x3b59 & 0x35b & (~0x823 & ~0x1823)]+file.getName()+ConfigStrings.strings[~0x1ca6 & 0x4b79 & (~0x4024 & ~0x3020)], ex1);
			}
		}
	}
	
	public JsonObject loadJson(final File file) {
		if(file.exists()) {
			// Parsing uses readFile, so line breaks are gone before parsing.
			final JsonElement element=new JsonParser().parse(this.readFile(file));
			// Content that is not a JSON object is logged and the file is deleted; the method then
			// returns null.
			if(element!=null&&!element.isJsonNull()&&element.isJsonObject()) {
				return element.getAsJsonObject();
			}else {
				this.plugin.getLogger().info(ConfigStrings.strings[0x77f & 0x17ff & (0x537a & ~0x4a5)]+file.getName()+LogStrings.strings[0x6bfb & 0x777b & (0x2f7f & 0x5f7b)]);
				if(file.delete()) {
					this.plugin.getLogger().info(ConfigStrings.strings[0xfdb & 0x4f5b & (~0x2ca0 & ~0xca0)]+file.getName());
				}
			}
		}
		// It also returns null when the file does not exist.
		return null;
	}
	
	public JsonConfigFile(final WorldRenderer plugin,final String name,final String suffix,final double version) {
		super();
		this.plugin=plugin;
		this.name=name;
		this.version=version;
		this.file=new File(WorldRenderer.cacheDir,name+Strings2.strings[0x11fd & 0x1579 & (~0xe84 & 0x40f3)]+suffix);
	}
	
	public String readFile(final File file) {
		if(file.exists()) {
			try(BufferedReader br=new BufferedReader(new FileReader(file))){
				final StringBuilder buffer=new StringBuilder();
				String s;
				// readLine drops line terminators, so lines are joined with no separator.
				while((s=br.readLine())!=null) {
					buffer.append(s);
				}
				// Empty content is replaced by a fixed ConfigStrings entry.
				return buffer.toString().isEmpty()?ConfigStrings.strings[0x5f5c & 0x5f5c & (0x43ff & 0x35f)]:buffer.toString();
			}catch(IOException ex2) {
				ex2.printStackTrace();
			}
		}
		// A missing or unreadable file yields a ConfigStrings entry instead of null.
		return ConfigStrings.strings[0x37fc & 0x137e & (0x2fdd & 0x5fde)];
	}
	
	protected void ifPresent(final JsonObject opts,final String key,final Consumer<JsonElement> cons) {
		// A null object or an absent key skips the callback.
		if(opts!=null&&opts.get(key)!=null) {
			cons.accept(opts.get(key));
		}
	}
	
	/** Writes the file now (after the layout editor moved the elements). */
	public void flush() {
		this.save();
	}

	/** Writes the file anew from the current values (after a settings screen or the module list closed). */
	public void reset() {
		this.save();
	}

}
