/*
 * Starts the program through its main method and answers the opening "Choose directory" dialog
 * with a new temporary folder. WindowDriver then reads the frame and both consoles to check that
 * the folder was loaded. The plain console puts the path in quotes while the HTML console text,
 * read without markup, does not, so each assertion matches its own form.
 */
package com.galritor.filesorter;

import static com.galritor.filesorter.WindowDriver.answerChooser;
import static com.galritor.filesorter.WindowDriver.console;
import static com.galritor.filesorter.WindowDriver.frame;
import static com.galritor.filesorter.WindowDriver.htmlConsole;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start: the window opens with the directory chooser, and the chosen folder is loaded.
 */
public class AppInstanceTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void startShowsTheWindowAndLoadsTheChosenFolder() throws Exception
	{
		File dir = temp.newFolder("photos");

		AppInstance.main(new String[0]);
		// Returns only once the dialog is gone and the event queue has drained, so the checks
		// below see the loaded state.
		answerChooser(dir);

		assertTrue(frame().isShowing());
		assertThat(console(), containsString("Analyser initialized with directory : '" + dir.getAbsolutePath() + "'"));
		assertThat(htmlConsole(), containsString("Analyser initialized with directory : " + dir.getAbsolutePath()));
		assertEquals("Ready to analyse directory", frame().getStatusBarLabel().getText());
	}
}
