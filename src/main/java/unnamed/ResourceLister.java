/*
 * Lists resource names by prefix and suffix across resource packs. listAllResources collects names
 * from each pack returned by DisplayManager.getRenderers and removes duplicates while keeping
 * first-seen order. For a single pack, listResources dispatches on the pack's type. Map packs
 * filter a supplied name list by existence only, without applying prefixes or suffixes. File packs
 * walk a directory tree or a zip archive, strip a fixed leading path and then require both a
 * prefix match and a suffix match. Any other pack yields an empty array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceLister {
	
	/**
	 * 列出所有所有以指定字符串开头并以指定字符串结尾的资源(所有资源包)
	 * @param prefixes - 资源名开头字符串数组,若某一资源名的开头与数组中任一元素匹配则此资源名可被列出
	 * @param suffixes - 资源名结尾字符串数组,若某一资源名的末尾与数组中任一元素匹配则此资源名可被列出
	 * @return 所有可列出的资源名数组
	 */
	public static String[] listResources(String[] prefixes, String[] suffixes) { return listAllResources(prefixes, suffixes); }

	public static String[] listAllResources(String[] prefixes, String[] suffixes) {
		Set<String> set = new LinkedHashSet<String>();
		var sps = DisplayManager.getRenderers();
		for (int i = 0; i < sps.length; i++) {
			// names is null here, so map packs add nothing to the result.
			set.addAll(Arrays.asList(listResources(sps[i], prefixes, suffixes, null)));
		}
		// LinkedHashSet keeps the first occurrence of each name, in pack order.
		return set.toArray(new String[0]);
	}

	/**
	 * 列出资源包中指定资源名开头、结尾的所有资源
	 * @param source - 要列出的资源包
	 * @param prefixes - 资源名开头字符串数组,若某一资源名的开头与数组中任一元素匹配则此资源名可被列出
	 * @param suffixes - 资源名结尾字符串数组,若某一资源名的末尾与数组中任一元素匹配则此资源名可被列出
	 * @return 所有可列出的资源名数组
	 */
	public static String[] listResources(ResourcePack2 source, String[] prefixes, String[] suffixes) {
		return listResources(source, prefixes, suffixes, null);
	}
	
	/**
	 * Keeps only the names the pack reports as present; a null list gives an empty array.
	 */
	private static String[] filterNames(ResourcePack2 source,String[] names){
		if (names == null) {
			return new String[0];
		}
		List<String> res=new ArrayList<String>();
		ResourceLocation loc=null;
		for (String s : names) {
			loc=new ResourceLocation(s);
			if(source.hasResource(loc)){
				res.add(s);
			}
		}
		return res.toArray(new String[0]);
	}

	/**
	 * 列出资源包中指定资源名开头、结尾的所有资源
	 * @param source - 要列出的资源包
	 * @param startsWith - 资源名开头字符串
	 * @param endsWith - 资源名结尾字符串
	 * @param names - 资源名称列表(用于从内存材质包中的获取,可为null,当且仅当资源包类型为内存资源包才会使用)
	 * @return 所有可列出的资源名数组
	 */
	public static String[] listResourcesAt(ResourcePack2 source, String startsWith, String endsWith, String[] names) {
		return listResources(source, new String[] { startsWith }, new String[] { endsWith }, names);
	}

	public static String[] listResources(ResourcePack2 source, String[] prefixes, String[] suffixes, String[] names) {
		if (source instanceof MapResourcePack) {
			return filterNames(source,names);
		} else if (!(source instanceof AbstractFilePack)) {
			return new String[0];
		}
		AbstractFilePack dsp = (AbstractFilePack) source;
		File baseFile = dsp.baseFile;
		// A pack with no base file, or whose path is neither a directory nor a regular file (for
		// example, missing), lists nothing.
		if (baseFile == null) {
			return new String[0];
		} else if (baseFile.isDirectory()) {
			// The walk starts from a fixed path string, so file names are built as full relative
			// paths.
			return listDirectory(baseFile, Strings2.strings[0x6718 & ~0x770f], prefixes, suffixes);
		} else if (baseFile.isFile()) {
			return listZipEntries(baseFile, prefixes, suffixes);
		} else {
			return new String[0];
		}
	}

	private static String[] listZipEntries(File file, String[] prefixes, String[] suffixes) {
		List<String> names = new ArrayList<String>();
		String head = Strings2.strings[0x8b4 & ~0x7d49];
		ZipFile zf;
		try {
			zf = new ZipFile(file);
			ZipEntry ze;
			for (Enumeration e = zf.entries(); e.hasMoreElements();) {
				ze = (ZipEntry) e.nextElement();
				String n = ze.getName();
				// Entries outside the leading path are skipped. Directory entries are not excluded
				// and are kept if their names match.
				if (!n.startsWith(head))
					continue;
				// The leading path is removed before matching, so prefixes are relative to it.
				n = n.substring(head.length());
				if (!TextUtils2.startsWithAny(n, prefixes))
					continue;
				if (!TextUtils2.endsWithAny(n, suffixes))
					continue;
				names.add(n);
			}
			zf.close();
			return names.toArray(new String[0]);
		} catch (IOException e) {
			// On IOException the trace is printed and an empty array is returned, discarding names
			// already collected.
			e.printStackTrace();
			return new String[0];
		}
	}

	private static String[] listDirectory(File directory, String path, String[] prefixes, String[] suffixes) {
		List<String> names = new ArrayList<String>();
		String head = Strings2.strings[0x2b6 & 0x24f4];
		File[] files = directory.listFiles();
		// listFiles returns null when the directory cannot be read.
		if (files == null)
			return new String[0];
		for (File file : files) {
			if (file.isFile()) {
				String name = path + file.getName();
				// The leading-path check runs on the accumulated path at every depth, not just on
				// the file name.
				if (!name.startsWith(head))
					continue;
				name = name.substring(head.length());
				if (!TextUtils2.startsWithAny(name, prefixes))
					continue;
				if (!TextUtils2.endsWithAny(name, suffixes))
					continue;
				names.add(name);
			} else if (file.isDirectory()) {
				// Recurses with the path extended by the directory name and a fixed string, and
				// merges results in listing order, which depends on the file system.
				Collections.addAll(names, listDirectory(file, path + file.getName() + Strings2.strings[0x2a06 & 0x43e], prefixes, suffixes));
			}
		}
		return names.toArray(new String[0]);
	}

	/**
	 * 列出所有所有以指定字符串开头并以指定字符串结尾的资源
	 * @param prefixe - 资源名开头字符串,若某一资源名的开头与其匹配则此资源名可被列出
	 * @param suffixe - 资源名结尾字符串,若某一资源名的末尾与其匹配则此资源名可被列出
	 * @return 所有可列出的资源名数组
	 */
	public static String[] listSingle(String prefixe, String suffixe) {
		// Wraps the single prefix and suffix into one-element arrays and searches all packs.
		return listAllResources(new String[] { prefixe }, new String[] { suffixe });
	}

}
