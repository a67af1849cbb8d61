package com.galritor.filesorter;

import static org.junit.Assert.fail;

import com.galritor.filesorter.graphic.AppMainFrame;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.text.Document;

/**
 * Drives the program's window as a user would: answers the "Choose directory" dialog, presses the
 * toolbar buttons and reads both consoles.
 */
final class WindowDriver
{
	private WindowDriver()
	{
	}

	/**
	 * @return the main frame that AppInstance built
	 */
	static AppMainFrame frame()
	{
		for (Frame f : Frame.getFrames())
			if (f instanceof AppMainFrame)
				return (AppMainFrame) f;
		throw new AssertionError("No main frame");
	}

	/**
	 * Clicks the "Directory" menu, then approves dir in the dialog that it opens
	 */
	static void choose(File dir) throws Exception
	{
		JMenu menu = frame().getDirectoryButton();
		EventQueue.invokeLater(() -> menu.dispatchEvent(
				new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		answerChooser(dir);
	}

	/**
	 * Waits for the "Choose directory" dialog, approves dir in it (cancels it when dir is null) and
	 * waits until the program has taken the answer
	 */
	static void answerChooser(File dir) throws Exception
	{
		waitFor(() -> chooserDialog() != null);
		JDialog dialog = chooserDialog();
		JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
		EventQueue.invokeLater(() -> {
			if (dir == null)
				chooser.cancelSelection();
			else
			{
				chooser.setSelectedFile(dir);
				chooser.approveSelection();
			}
		});
		waitFor(() -> !dialog.isShowing());
		EventQueue.invokeAndWait(() -> {
		});
	}

	/**
	 * @return the "Choose directory" dialog while it shows, else null
	 */
	private static JDialog chooserDialog()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Choose directory".equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	/**
	 * Clicks the button and waits until the job it started has ended
	 */
	static void press(AbstractButton button) throws Exception
	{
		EventQueue.invokeAndWait(button::doClick);
		waitFor(() -> frame().getAnalyzeButton().isEnabled());
		EventQueue.invokeAndWait(() -> {
		});
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("Timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * @return the text of the plain console
	 */
	static String console()
	{
		return frame().getConsole().getText();
	}

	/**
	 * @return the text of the HTML console, without its markup
	 */
	static String htmlConsole() throws Exception
	{
		Document doc = frame().getConsoleView().getDocument();
		return doc.getText(0, doc.getLength());
	}
}
