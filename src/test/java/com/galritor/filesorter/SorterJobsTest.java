/*
 * Starts the program once for the whole class, so every test shares one window and its consoles.
 * Each test builds its own folder under TemporaryFolder, selects it with choose through the
 * Directory menu and runs jobs with press, which returns only when the Analyze button is enabled
 * again. Output from earlier tests can stay in the console, so most checks use containsString.
 */
package com.galritor.filesorter;

import static com.galritor.filesorter.WindowDriver.answerChooser;
import static com.galritor.filesorter.WindowDriver.choose;
import static com.galritor.filesorter.WindowDriver.console;
import static com.galritor.filesorter.WindowDriver.frame;
import static com.galritor.filesorter.WindowDriver.htmlConsole;
import static com.galritor.filesorter.WindowDriver.press;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the toolbar, each on a folder that the test makes and chooses in the dialog.
 */
public class SorterJobsTest
{
	/**
	 * 2020-05-15 12:00 UTC, in May 2020 in every time zone
	 */
	private static final long MAY_2020 = 1589544000000L;

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		AppInstance.main(new String[0]);
		// Cancelling leaves no folder chosen until a test calls choose.
		answerChooser(null);
	}

	@Test
	public void estimateCountsTheWholeTree() throws Exception
	{
		File dir = temp.newFolder();
		file(new File(dir, "a.bin"), 20000);
		new File(dir, "sub/deeper").mkdirs();
		file(new File(dir, "sub/b.bin"), 10000);
		choose(dir);

		press(frame().getEstimateButton());

		// sub and sub/deeper make the two directories, and 20000 + 10000 = 30000 bytes shows as
		// 0.03 Mb.
		assertEquals("2 files, 2 directories = 0.03 Mb", frame().getStatusBarLabel().getText());
	}

	@Test
	public void analyzeReportsEachDestinationAndMovesNothing() throws Exception
	{
		File dir = mixedFolder();
		choose(dir);

		press(frame().getAnalyzeButton());

		assertThat(console(), containsString(" *** File Types ***\nJPG : 3 files\nMP4 : 1 files\nOTHER : 1 files\nTXT : 1 files\n"));
		// The 2019-07 month comes from the copied photo; the other five files carry MAY_2020 as
		// their modification time, with the two generated images counted under _2020-05.
		assertThat(console(), containsString(" *** File Months ***\n2019-07 : 1 files\n2020-05 : 3 files\n_2020-05 : 2 files\n"));
		assertThat(console(), containsString(" *** Destination Directory ***\n"
				+ "FILES/OTHER/2020/2020-05/ : 1 files\n"
				+ "FILES/TXT/2020/2020-05/ : 1 files\n"
				+ "IMAGES/2019/2019-07/ : 1 files\n"
				+ "IMAGES/NO_PHOTO/2020/_2020-05/ : 1 files\n"
				+ "IMAGES/SMALL/2020/_2020-05/ : 1 files\n"
				+ "VIDEOS/2020/2020-05/ : 1 files"));
		// Analyze only reports, so the sources stay put and no destination folder is made.
		assertTrue(new File(dir, "notes.txt").isFile());
		assertFalse(new File(dir, "IMAGES").exists());
	}

	@Test
	public void sortMovesEachFileToItsDestination() throws Exception
	{
		File dir = mixedFolder();
		file(new File(dir, "sub/clip.mp4"), 20);
		choose(dir);

		press(frame().getSortButton());

		// Both clips have the same destination: the second one stays where it was
		assertEquals(2, Files.find(dir.toPath(), 5, (path, attributes) -> path.endsWith("clip.mp4")).count());
		for (String moved : new String[] { "IMAGES/2019/2019-07/photo.jpg", "IMAGES/SMALL/2020/_2020-05/small.jpg",
				"IMAGES/NO_PHOTO/2020/_2020-05/icon.jpg", "VIDEOS/2020/2020-05/clip.mp4", "FILES/TXT/2020/2020-05/notes.txt",
				"FILES/OTHER/2020/2020-05/README" })
			assertTrue(moved, new File(dir, moved).isFile());
		// The sources no longer exist, so the files were moved, not copied.
		assertFalse(new File(dir, "notes.txt").exists());
		assertFalse(new File(dir, "sub/icon.jpg").exists());
	}

	@Test
	public void cleanDeletesEmptyFolders() throws Exception
	{
		File dir = temp.newFolder();
		new File(dir, "empty1/empty2").mkdirs();
		new File(dir, "empty3").mkdir();
		new File(dir, "kept").mkdir();
		file(new File(dir, "kept/a.txt"), 1);
		choose(dir);

		press(frame().getCleanButton());

		assertFalse(new File(dir, "empty1").exists());
		assertFalse(new File(dir, "empty3").exists());
		assertTrue(new File(dir, "kept/a.txt").isFile());
		// Of the four subfolders, empty2, empty1 (empty once empty2 is gone) and empty3 are
		// deleted, while kept is left alone.
		assertThat(console(), containsString("Clean empty directories :  3 / 4"));
	}

	@Test
	public void eachJobEndsOnAFolderRemovedAfterItWasChosen() throws Exception
	{
		File dir = temp.newFolder();
		choose(dir);
		// Every job must still end on the missing folder; press fails after ten seconds if the
		// Analyze button never comes back.
		dir.delete();

		for (AbstractButton job : new AbstractButton[] { frame().getEstimateButton(), frame().getAnalyzeButton(),
				frame().getSortButton(), frame().getCleanButton() })
			press(job);

		assertThat(console(), containsString("Clean empty directories :  0 / 0"));
	}

	@Test
	public void verboseListsEachFileAlsoInAFolderChosenLater() throws Exception
	{
		File second = folderWith("letter.doc");
		choose(folderWith("notes.txt"));

		press(frame().getVerboseButton());
		// The finally block turns verbose off again, so later tests in the shared window still get
		// the short output.
		try
		{
			press(frame().getAnalyzeButton());
			choose(second);
			press(frame().getAnalyzeButton());
		}
		finally
		{
			press(frame().getVerboseButton());
		}

		assertThat(console(), containsString("- notes.txt\tto copy in ./FILES/TXT/2020/2020-05/"));
		assertThat(console(), containsString("- letter.doc\tto copy in ./FILES/DOC/2020/2020-05/"));
	}

	@Test
	public void directoryMenuChoosesAnotherFolder() throws Exception
	{
		File second = folderWith("letter.doc");
		choose(folderWith("notes.txt"));

		choose(second);
		press(frame().getAnalyzeButton());

		// The blank line right after the DOC line shows that no TXT line from the first folder
		// follows.
		assertThat(console(), containsString(" *** File Types ***\nDOC : 1 files\n\n"));
	}

	@Test
	public void cancellingTheDialogKeepsTheChosenFolder() throws Exception
	{
		choose(folderWith("notes.txt"));
		press(frame().getClearConsoleButton());

		choose(null);

		// Cancelling must add nothing to the cleared console.
		assertEquals("", console());
	}

	@Test
	public void clearConsoleEmptiesBothConsoles() throws Exception
	{
		choose(temp.newFolder());

		press(frame().getClearConsoleButton());

		assertEquals("", console());
		assertEquals("", htmlConsole().trim());
	}

	/**
	 * Makes a folder holding a photo with an EXIF date and a location, two smaller images, a video,
	 * a text file and a file without extension
	 */
	private File mixedFolder() throws Exception
	{
		File dir = temp.newFolder();
		// Needs photo.jpg at the root of the test classpath.
		try (InputStream photo = getClass().getResourceAsStream("/photo.jpg"))
		{
			Files.copy(photo, new File(dir, "photo.jpg").toPath());
		}
		new File(dir, "sub").mkdir();
		// The 800x600 image goes to IMAGES/SMALL and the 100x100 icon to IMAGES/NO_PHOTO.
		image(new File(dir, "small.jpg"), 800, 600);
		image(new File(dir, "sub/icon.jpg"), 100, 100);
		file(new File(dir, "clip.mp4"), 10);
		file(new File(dir, "notes.txt"), 10);
		// A name with no dot is counted as OTHER.
		file(new File(dir, "sub/README"), 10);
		return dir;
	}

	/**
	 * Makes a folder holding one file of the given name
	 */
	private File folderWith(String fileName) throws Exception
	{
		File dir = temp.newFolder();
		file(new File(dir, fileName), 1);
		return dir;
	}

	private static void image(File file, int width, int height) throws Exception
	{
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		// Set after writing, because writing the file would change the time.
		file.setLastModified(MAY_2020);
	}

	private static void file(File file, int size) throws Exception
	{
		// size zero bytes; the time is set afterwards so that the write does not overwrite it.
		Files.write(file.toPath(), new byte[size]);
		file.setLastModified(MAY_2020);
	}
}
