/*
 * Builds the application's main window but attaches no behaviour to it. The constructor lays out a
 * toolbar of action buttons, a status bar with a label and a progress bar, a vertical split with a
 * plain text console above a second text pane, and a menu bar. The getters then hand each control
 * to a caller, which adds listeners and writes output. main uses the Nimbus look and feel when it
 * is installed and opens a frame on the Swing event thread.
 */
package com.galritor.filesorter.graphic;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

// -------------------------------------------------------------------------
/**
 * Déclaration de la classe AppMain.<br /> Classe de l'interface graphique.
 * <p />
 * Cette classe est separee de la logique applicative.
 */
// -------------------------------------------------------------------------
@SuppressWarnings("serial")
public class AppMainFrame extends javax.swing.JFrame
{
	// #region Constructor

	/**
	 * Création d'un nouveau frame AppMain
	 */
	public AppMainFrame()
	{
		// Every component field is assigned in initComponents, so the getters return live
		// components once the constructor has finished.
		initComponents();
	}

	// #region Getter & Setter
	// ------------------------------------------------------------------------------------------------
	public JButton getAnalyzeButton()
	{
		// Each getter returns the very component placed in this window, so listeners and changes a
		// caller applies to it take effect on screen.
		return analyzeButton;
	}

	public JCheckBoxMenuItem getAutoRenameFileMenuCheck()
	{
		return autoRenameFileMenuCheck;
	}

	/**
	 * A JMenu with no items, used as a clickable title in the menu bar; MainFrameController reacts
	 * to it with a mouse listener rather than an action listener.
	 */
	public JMenu getDirectoryButton()
	{
		return directoryButton;
	}

	public JButton getSortButton()
	{
		return sortButton;
	}

	/**
	 * The lower pane of the split; MainFrameController gives it an HTMLEditorKit so
	 * ConsoleViewManager can insert styled HTML into it.
	 */
	public JTextPane getConsoleView()
	{
		return consoleView;
	}

	public JProgressBar getProgressBar()
	{
		return progressBar;
	}

	public JLabel getStatusBarLabel()
	{
		return statusBarLabel;
	}

	/**
	 * The upper, plain text pane, where MainFrameController writes its "No root directory selected
	 * !" notices.
	 */
	public JTextArea getConsole()
	{
		return console;
	}

	public JButton getClearConsoleButton()
	{
		return clearConsoleButton;
	}

	public JButton getEstimateButton()
	{
		return estimateButton;
	}

	public JButton getCleanButton()
	{
		return cleanButton;
	}

	public JToggleButton getVerboseButton()
	{
		return verboseButton;
	}

	// #region Fields
	private JButton analyzeButton;
	private JCheckBoxMenuItem autoRenameFileMenuCheck;
	private JButton cleanButton;
	private JButton clearConsoleButton;
	private JTextArea console;
	private JTextPane consoleView;
	private JMenu directoryButton;
	private JButton estimateButton;
	/**
	 * The Edit menu, scroll panes, separators, split pane and toolbar have no getter; they serve
	 * only the layout.
	 */
	private JMenu jMenu2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JToolBar.Separator jSeparator1;
	private JToolBar.Separator jSeparator2;
	private JSplitPane jSplitPane1;
	private JToolBar jToolBar1;
	private JMenuBar menuBar;
	private JProgressBar progressBar;
	private JButton sortButton;
	private JPanel statusBar;
	private JLabel statusBarLabel;
	private JToggleButton verboseButton;
	// #endregion

	/**
	 * Cette méthode est appelée par le constructeur pour initialiser le formulaire.
	 * <p/>
	 * ATTENTION : Ne pas modifier ce code. Son contenu est régénéré par l'éditeur de Forme.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		// All components are created before any is configured or added, so the later steps can
		// refer to any of them.
		jToolBar1 = new javax.swing.JToolBar();
		estimateButton = new javax.swing.JButton();
		analyzeButton = new javax.swing.JButton();
		sortButton = new javax.swing.JButton();
		cleanButton = new javax.swing.JButton();
		jSeparator1 = new javax.swing.JToolBar.Separator();
		clearConsoleButton = new javax.swing.JButton();
		jSeparator2 = new javax.swing.JToolBar.Separator();
		verboseButton = new javax.swing.JToggleButton();
		statusBar = new javax.swing.JPanel();
		statusBarLabel = new javax.swing.JLabel();
		progressBar = new javax.swing.JProgressBar();
		jSplitPane1 = new javax.swing.JSplitPane();
		jScrollPane2 = new javax.swing.JScrollPane();
		console = new javax.swing.JTextArea();
		jScrollPane1 = new javax.swing.JScrollPane();
		consoleView = new javax.swing.JTextPane();
		menuBar = new javax.swing.JMenuBar();
		directoryButton = new javax.swing.JMenu();
		jMenu2 = new javax.swing.JMenu();
		autoRenameFileMenuCheck = new javax.swing.JCheckBoxMenuItem();

		// Closing the window ends the whole JVM, not only this frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("GalriTor - File Sorter");

		jToolBar1.setRollover(true);

		// Font style 1 is Font.BOLD; the four action buttons share this bold 11-point face and
		// differ by text colour.
		estimateButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		estimateButton.setForeground(new java.awt.Color(51, 204, 0));
		// Alt+E triggers Estimate under most look and feels; no other control here gets a
		// mnemonic.
		estimateButton.setMnemonic('E');
		estimateButton.setText("Estimate");
		// A non-focusable toolbar button leaves keyboard focus where it was when it is clicked.
		estimateButton.setFocusable(false);
		estimateButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		estimateButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jToolBar1.add(estimateButton);

		analyzeButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		analyzeButton.setForeground(new java.awt.Color(255, 102, 0));
		analyzeButton.setText("Analyze");
		analyzeButton.setToolTipText("Analyse");
		analyzeButton.setFocusable(false);
		analyzeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		analyzeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jToolBar1.add(analyzeButton);

		// Unlike its neighbours, Sort stays focusable and puts its text to the right of any icon,
		// trailing-aligned, instead of below it.
		sortButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		sortButton.setForeground(new java.awt.Color(204, 0, 0));
		sortButton.setText("Sort");
		sortButton.setToolTipText("Sort Files in generated folders");
		sortButton.setHorizontalAlignment(SwingConstants.TRAILING);
		sortButton.setHorizontalTextPosition(SwingConstants.RIGHT);
		jToolBar1.add(sortButton);

		cleanButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		cleanButton.setForeground(new java.awt.Color(255, 0, 255));
		cleanButton.setText("Clean");
		cleanButton.setFocusable(false);
		cleanButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		cleanButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jToolBar1.add(cleanButton);

		jToolBar1.add(jSeparator1);

		clearConsoleButton.setText("Clear Console");
		clearConsoleButton.setFocusable(false);
		clearConsoleButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		clearConsoleButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jToolBar1.add(clearConsoleButton);

		jToolBar1.add(jSeparator2);

		verboseButton.setText("Verbose");
		verboseButton.setFocusable(false);
		verboseButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		verboseButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jToolBar1.add(verboseButton);

		getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

		statusBar.setToolTipText("Status");
		statusBar.setFocusable(false);
		// In BorderLayout.SOUTH only the preferred height is kept, so the bar is 20 pixels tall
		// and stretched to the window's width.
		statusBar.setPreferredSize(new java.awt.Dimension(631, 20));
		statusBar.setLayout(new java.awt.BorderLayout());

		// Placeholder text; MainFrameController's constructor replaces it through setStatus.
		statusBarLabel.setText("jLabel1");
		statusBarLabel.setAlignmentX(0.5F);
		statusBarLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 6, 1, 6));
		statusBarLabel.setDoubleBuffered(true);
		statusBar.add(statusBarLabel, java.awt.BorderLayout.CENTER);

		// At LINE_END the preferred width is kept, so the bar takes 250 pixels and the label fills
		// the rest.
		progressBar.setPreferredSize(new java.awt.Dimension(250, 17));
		// Paints the completion text over the bar, for example 40% after setProgress(40) in the
		// default 0 to 100 range.
		progressBar.setStringPainted(true);
		statusBar.add(progressBar, java.awt.BorderLayout.LINE_END);

		getContentPane().add(statusBar, java.awt.BorderLayout.SOUTH);

		// With a vertical split the divider starts 250 pixels below the top, which gives the text
		// area that height at first.
		jSplitPane1.setDividerLocation(250);
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

		console.setColumns(20);
		console.setEditable(false);
		console.setLineWrap(true);
		console.setRows(5);
		console.setTabSize(4);
		jScrollPane2.setViewportView(console);

		jSplitPane1.setTopComponent(jScrollPane2);

		jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 250));

		consoleView.setEditable(false);
		jScrollPane1.setViewportView(consoleView);

		jSplitPane1.setBottomComponent(jScrollPane1);

		getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

		directoryButton.setText("Directory");
		menuBar.add(directoryButton);

		jMenu2.setText("Edit");

		// The auto-rename option starts switched on; other code reads it through
		// getAutoRenameFileMenuCheck.
		autoRenameFileMenuCheck.setSelected(true);
		autoRenameFileMenuCheck.setText("Auto-rename files");
		jMenu2.add(autoRenameFileMenuCheck);

		menuBar.add(jMenu2);

		setJMenuBar(menuBar);

		// pack sizes the window from the preferred sizes set above, so it must come after every
		// component has been added.
		pack();
	}

	/**
	 * @param args
	 */
	public static void main(String args[])
	{
		/* Set the Nimbus look and feel */
		// <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
		/* If Nimbus is not available, stay with the default look and feel. */
		try
		{
			// The look and feel is chosen before any frame is built, so the components pick it up
			// when they are created; without Nimbus the loop ends and the default stays.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
				if ("Nimbus".equals(info.getName()))
				{
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
		}
		catch (ClassNotFoundException ex)
		{
			// Each of these failures is only logged; main then goes on to show the frame with
			// whatever look and feel is current.
			java.util.logging.Logger.getLogger(AppMainFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		catch (InstantiationException ex)
		{
			java.util.logging.Logger.getLogger(AppMainFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		catch (IllegalAccessException ex)
		{
			java.util.logging.Logger.getLogger(AppMainFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		catch (javax.swing.UnsupportedLookAndFeelException ex)
		{
			java.util.logging.Logger.getLogger(AppMainFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		// </editor-fold>

		/* Create and display the form */
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// Created and shown on the event dispatch thread, where Swing components are meant
				// to be built.
				new AppMainFrame().setVisible(true);
			}
		});
	}
}
