/*
 * Appends strings to a Swing document as HTML, with every overload ending in append(String, int).
 * That overload parses the markup with the editor kit and inserts it at an offset counted back
 * from the document's end. Plain strings become black spans, coloured ones get inline style spans,
 * and newLine adds a break.
 */
package com.galritor.filesorter.graphic;

import com.galritor.debug.Log;
import com.galritor.filesorter.constant.HtmlColor;

import java.io.Reader;
import java.io.StringReader;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class ConsoleViewManager
{
	private Document doc;
	private HTMLEditorKit kit;

	public ConsoleViewManager(HTMLEditorKit editorKit, Document doc)
	{
		this.doc = doc;
		kit = editorKit;
	}

	public final void append(String s, boolean html)
	{
		// Even with html false the string is not escaped, so markup inside it is still parsed.
		if (html)
			append(s);
		else
			append(s, HtmlColor.BLACK);
	}

	public final void append(String s, HtmlColor color)
	{
		append("<span style=\"float: left; color: " + color.getColor() + ";\">" + s + "</span>");
	}

	public final void append(String s, HtmlColor foreground, HtmlColor background)
	{
		append("<span style=\"float: left; color: " + foreground.getColor() + "; background-color: " + background.getColor() + " \">" + s + "</span>");
	}

	public final void newLine()
	{
		append("<br />");
	}

	public final void appendLine(String s)
	{
		append(s, false);
		newLine();
	}

	public final void appendLine(String s, HtmlColor color)
	{
		append(s, color);
		newLine();
	}

	public final void appendLine(String s, HtmlColor foreground, HtmlColor background)
	{
		append(s, foreground, background);
		newLine();
	}

	public final void append(String html)
	{
		append(html, 0);
	}

	/**
	 * Inserts the HTML at beforeEnd characters before the end of the document.
	 */
	public final void append(String html, int beforeEnd)
	{
		// Null or empty input inserts nothing.
		if (html == null || html.equals(""))
			return;
		try
		{
			Reader r = new StringReader(html);
			// The offset is length minus beforeEnd: for 120 characters and beforeEnd 10, the HTML
			// goes in at 110; a beforeEnd above the length gives a negative offset that read
			// rejects.
			kit.read(r, doc, doc.getLength() - beforeEnd);
		}
		catch (Exception e)
		{
			// Parse and position errors are logged and not rethrown, so callers never see them.
			Log.error(e.getLocalizedMessage());
		}
	}
}
