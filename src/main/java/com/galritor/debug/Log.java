package com.galritor.debug;

/**
 * Writes debug messages to the standard output and errors to the standard error stream.
 */
public final class Log
{
	private Log()
	{
	}

	public static void debug(String message)
	{
		System.out.println("[DEBUG] " + message);
	}

	public static void error(String message)
	{
		System.err.println("[ERROR] " + message);
	}

	public static void error(String message, Throwable cause)
	{
		error(message);
		cause.printStackTrace();
	}
}
