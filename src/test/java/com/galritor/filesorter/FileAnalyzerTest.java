/*
 * Checks that getType upper-cases the text after the last dot of a file name, and returns null for
 * a directory even when its name has a dot.
 */
package com.galritor.filesorter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAnalyzerTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void typeIsTheUpperCaseTextAfterTheLastDotOfAFile() throws Exception
	{
		// "backup.tar.gz" gives "GZ", not "TAR.GZ".
		assertEquals("GZ", FileAnalyzer.getType(temp.newFile("backup.tar.gz")));
		assertEquals("JPEG", FileAnalyzer.getType(temp.newFile("photo.JpEg")));
		assertNull(FileAnalyzer.getType(temp.newFolder("album.2019")));
	}
}
