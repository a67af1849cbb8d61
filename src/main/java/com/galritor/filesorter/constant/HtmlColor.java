package com.galritor.filesorter.constant;

/**
 * Colors of the HTML console. getColor() gives the CSS value written into a style attribute;
 * PINK is the magenta of the Clean button.
 */
public enum HtmlColor
{
	BLACK("#000000"),
	BLUE("#0000FF"),
	ORANGE("#FFA500"),
	PINK("#FF00FF");
	private String color;

	HtmlColor(String color)
	{
		this.color = color;
	}

	public String getColor()
	{
		return color;
	}
}
