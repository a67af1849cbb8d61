/*
 * Gives a file's type as the text after the last dot in its name, upper-cased ("a.tar.gz" gives
 * "GZ"); names without a dot get the default type.
 */
package com.galritor.filesorter;

import java.io.File;

/**
 * Define the file type of a file
 *
 */
public class FileAnalyzer {
	private FileAnalyzer(){}
	
	private static String DEFAULT_FILE_TYPE = "OTHER";
	
	public static String getType(File file){
		String ext = null;
		
		// Anything that is not a regular file, such as a directory or a missing path, returns
		// null.
		if(file.isFile()){
			String fileName = file.getName();
			int lastIndex = fileName.lastIndexOf(".");
			if(lastIndex > -1){
				ext = fileName.substring(lastIndex + 1).toUpperCase();
			}else{
				ext = DEFAULT_FILE_TYPE;
			}
		}
		
		return ext;
	}
}
