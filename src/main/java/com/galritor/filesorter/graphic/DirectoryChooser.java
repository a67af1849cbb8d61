package com.galritor.filesorter.graphic;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileSystemView;

public class DirectoryChooser
{
	private JFileChooser chooser;

	public DirectoryChooser(File directory)
	{
		// With no start directory, the dialog opens at the file system view's home directory.
		if (directory == null)
			chooser = new JFileChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		else
			chooser = new JFileChooser(directory);

		chooser.setDialogTitle("Choose directory");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);

	}

	public final void show(JFrame parentFrame)
	{
		// Blocks until the dialog closes. A dialog closed without approval clears the selection, so
		// getSelectedDirectory then returns null.
		if (chooser.showOpenDialog(parentFrame) != JFileChooser.APPROVE_OPTION)
			chooser.setSelectedFile(null);
	}

	public final File getSelectedDirectory()
	{
		return chooser.getSelectedFile();
	}
}
