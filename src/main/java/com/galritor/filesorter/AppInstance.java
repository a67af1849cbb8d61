package com.galritor.filesorter;

import com.galritor.filesorter.graphic.AppMainFrame;
import com.galritor.filesorter.graphic.MainFrameController;

public class AppInstance {

	private static AppInstance INSTANCE;
	
	/**
	 * The Main Frame Controller
	 */
	private MainFrameController controller;
	
	/**
	 * Get the instance of current application
	 */
	public static AppInstance get() {
		// Created on first call; the constructor builds the main frame and its controller, so the
		// first get() is what creates them.
		if(INSTANCE == null) {
			INSTANCE = new AppInstance();
		}
		return INSTANCE;
	}

	private AppInstance() {
		AppMainFrame frame = new AppMainFrame();
		controller = new MainFrameController(frame);
	}
	
	protected void launchApplication(){
		controller.launch();
	}

	/**
	 * Starts the program: shows the main frame, then the directory chooser
	 */
	public static void main(String[] args) {
		get().launchApplication();
	}

	/**
	 * @return the controller
	 */
	public MainFrameController getController() {
		return controller;
	}
}
