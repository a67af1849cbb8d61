/*
 * Connects the main window's controls to a DirectoryAnalyzer. Construction prepares the HTML
 * console and the directory chooser, then registers the listeners. launch shows the frame on the
 * event thread and opens the chooser, and each chosen directory replaces the analyzer. Estimate,
 * Analyze, Sort and Clean each disable the four action buttons, run the matching analyzer call on
 * a new thread, and enable the buttons again when that call returns.
 */
package com.galritor.filesorter.graphic;

import com.galritor.debug.Log;
import com.galritor.filesorter.DirectoryAnalyzer;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Controller for main frame
 *
 */
public final class MainFrameController
{
	private final AppMainFrame frame;
	/**
	 * Null until a directory is chosen; each action then writes a notice to the console instead of
	 * running.
	 */
	private DirectoryAnalyzer analizer;
	/**
	 * Stays false until launch has shown the frame; loadDirectory does nothing before then, so the
	 * chooser never opens ahead of its parent window.
	 */
	private boolean launched = false;
	private ConsoleViewManager console;
	private DirectoryChooser directoryChooser;

	public MainFrameController(AppMainFrame frame)
	{
		this.frame = frame;

		this.frame.getConsoleView().setDocument(new DefaultStyledDocument());
		this.frame.getConsoleView().setEditorKit(new HTMLEditorKit());
		// Built after setEditorKit, which puts a new document created by the kit on the pane, so
		// the manager writes into the document the pane actually shows.
		console = new ConsoleViewManager((HTMLEditorKit) frame.getConsoleView().getEditorKit(), frame.getConsoleView().getDocument());
		directoryChooser = new DirectoryChooser(null);

		initListeners();
		setProgress(0);
		setStatus("No directory selected");
	}

	/**
	 * Initialize event listeners
	 */
	private void initListeners()
	{
		frame.getAnalyzeButton().addActionListener(
				new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						Log.debug("--- Analyse Button ");
						analyse();
					}
				});

		frame.getSortButton().addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Log.debug("--- Sort Button");
						sort();
					}
				});

		frame.getCleanButton().addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Log.debug("--- Clean Button");
						clean();
					}
				});

		// A JMenu sends no ActionEvent when it is clicked, so the menu listens to the mouse
		frame.getDirectoryButton().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				Log.debug("--- Directory Button");
				loadDirectory();
			}
		});

		frame.getEstimateButton().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				Log.debug("--- Estimate Button");
				estimate();
			}
		});

		frame.getClearConsoleButton().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				Log.debug("--- Clear console...");
				clearConsole();
			}
		});

		frame.getVerboseButton().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				Log.debug("--- Verbose -> " + ((JToggleButton) e.getSource()).isSelected());
				// The toggle reaches the current analyzer; loadDirectory hands its state to a new one.
				if (analizer != null)
					analizer.setVerbose(((JToggleButton) e.getSource()).isSelected());
			}
		});
	}

	public void setActionButtonEnabled(boolean enabled)
	{
		// Disabling all four buttons keeps a second long action from starting while one is running
		// on its worker thread.
		frame.getEstimateButton().setEnabled(enabled);
		frame.getAnalyzeButton().setEnabled(enabled);
		frame.getSortButton().setEnabled(enabled);
		frame.getCleanButton().setEnabled(enabled);
	}

	public void launch()
	{
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// launched is set before loadDirectory so that the chooser opens at once, with the
				// now visible frame as its parent.
				frame.setVisible(true);
				launched = true;
				loadDirectory();
			}
		});
	}

	/**
	 * Load a directory into the applicative logic
	 */
	public void loadDirectory()
	{
		if (!launched)
			return;
		directoryChooser.show(frame);
		// A cancelled dialog leaves the selection null, and the earlier analyzer, if any, stays in
		// use.
		if (directoryChooser.getSelectedDirectory() == null)
			return;
		analizer = new DirectoryAnalyzer(directoryChooser.getSelectedDirectory(), true);
		// The new analyzer takes the toggle's current state, since the toggle's listener only
		// reached the previous analyzer.
		analizer.setVerbose(frame.getVerboseButton().isSelected());
	}

	public void clearConsole()
	{
		frame.getConsole().setText("");
		frame.getConsoleView().setText("");
	}

	public void estimate()
	{
		if (analizer == null)
		{
			getConsole().append("No root directory selected !");
			return;
		}
		setActionButtonEnabled(false);
		// Runs off the event thread so the window keeps repainting during the estimate; the
		// buttons come back only after estimateFileCount returns.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				analizer.estimateFileCount();
				setActionButtonEnabled(true);
			}
		}).start();
	}

	public void analyse()
	{
		if (!launched || analizer == null)
			getConsole().append("No root directory selected !");
		else
		{
			setActionButtonEnabled(false);
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					analizer.analyse();
					setActionButtonEnabled(true);
				}
			}).start();
		}
	}

	public final void sort()
	{
		if (analizer == null)
		{
			getConsole().append("No root directory selected !");
			return;
		}
		setActionButtonEnabled(false);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				analizer.sort();
				setActionButtonEnabled(true);
			}
		}).start();
	}

	public final void clean()
	{
		if (analizer == null)
		{
			getConsole().append("No root directory selected !");
			return;
		}
		setActionButtonEnabled(false);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				analizer.clean();
				setActionButtonEnabled(true);
			}
		}).start();
	}

	public ConsoleViewManager getConsoleViewManager()
	{
		return console;
	}

	public JTextArea getConsole()
	{
		return frame.getConsole();
	}

	public void setStatus(String status)
	{
		frame.getStatusBarLabel().setText(status);
	}

	public void setProgress(int percent)
	{
		// percent becomes the bar's value directly, which reads as a percentage under the default
		// 0 to 100 range.
		frame.getProgressBar().setValue(percent);
	}

	public void setProgressIndeterminate(boolean indeterminate)
	{
		frame.getProgressBar().setIndeterminate(indeterminate);
	}
}
