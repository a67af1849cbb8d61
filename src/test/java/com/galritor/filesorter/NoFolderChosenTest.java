/*
 * Cancels the opening chooser so no root folder is set, then presses each of the four job buttons.
 * Each press must write only the refusal message to the plain console, leave the HTML console
 * empty and keep the "No directory selected" status.
 */
package com.galritor.filesorter;

import static com.galritor.filesorter.WindowDriver.answerChooser;
import static com.galritor.filesorter.WindowDriver.console;
import static com.galritor.filesorter.WindowDriver.frame;
import static com.galritor.filesorter.WindowDriver.htmlConsole;
import static com.galritor.filesorter.WindowDriver.press;
import static org.junit.Assert.assertEquals;

import com.galritor.filesorter.graphic.AppMainFrame;

import org.junit.Test;

/**
 * With the chooser cancelled at the start, no job runs.
 */
public class NoFolderChosenTest
{
	@Test
	public void everyJobRefusesToRunWithoutAFolder() throws Exception
	{
		AppInstance.main(new String[0]);
		answerChooser(null);

		AppMainFrame frame = frame();
		press(frame.getEstimateButton());
		press(frame.getAnalyzeButton());
		press(frame.getSortButton());
		press(frame.getCleanButton());

		// The four messages are joined with nothing between them, and assertEquals compares the
		// whole text, so nothing else may be printed.
		assertEquals("No root directory selected !".repeat(4), console());
		assertEquals("", htmlConsole().trim());
		assertEquals("No directory selected", frame.getStatusBarLabel().getText());
	}
}
