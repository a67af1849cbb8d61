package com.galritor.filesorter.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps TIFF tag numbers to display names. Look up a constant by its numeric tag with get().
 */
public enum TiffTag
{					// Tagged Image File Format tags
	NEW_SUBFILE_TYPE(0xFE, "New Subfile Type"), // 254 : Bitwise field describing characteristics of Main image
	IMAGE_WIDTH(0x100, "Image Width"), // 256 : Number of columns in image.
	IMAGE_HEIGHT(0x101, "Image Height"), // 257 : Number of rows of pixels.
	BITS_PER_SAMPLE(0x102, "Bits per sample"), // 258 : Number of bits per component.
	COMPRESSION(0x103, "Compression"), // 259 : Compression scheme used on image
	PHOTOMETRIC_INTERPRETATION(0x106, "Photometric Interpretation"), // 262 : Photometric Interpretation
	THRESHHOLDING(0x107, "Threshholding"), // 263 : Threshholding used on data
	CELL_WIDTH(0x108, "Cell Width"), // 264 : dither matrix width
	CELL_LENGTH(0x109, "Cell Length"), // 265 : dither matrix height
	FILL_ORDER(0x10A, "Fill Order"), // 266 : Fill order for images with compression type 1
	IMAGE_DESCRIPTION(0x10E, "Image Description"), // 270 : Description of image.
	MAKE(0x10F, "Make"), // 271 : Name of equipment manufacturer.
	MODEL(0x110, "Model"), // 272 : Model name or number of scanner.
	STRIP_OFFSETS(0x111, "Strip Offsets"), // 273 : Offset to data strip.
	ORIENTATION(0x112, "Orientation"), // 274 : Orientation of image.
	SAMPLES_PER_PIXEL(0x115, "Samples Per Pixel"), // 277 : Number of components.
	ROWS_PER_STRIP(0x116, "Rows Per Strip"), // 278 : Number of rows per data strip.
	STRIP_BYTE_COUNTS(0x117, "Strip Byte Counts"), // 279 : return specified data Bytes in each strip.
	MIN_SAMPLE_VALUE(0x118, "Min Sample Value"), // 280 : Minimum component value.
	MAX_SAMPLE_VALUE(0x119, "Max Sample Value"), // 281 : Maximum component value.
	X_RESOLUTION(0x11A, "X Resolution"), // 282 : Number of pixels per unit along X.
	Y_RESOLUTION(0x11B, "Y Resolution"), // 283 : Number of pixels per unit along Y.
	PLANAR_CONFIGURATION(0x11C, "Planar Configuration"), // 284 : Planar Configuration.
	FREE_OFFSETS(0x120, "Free Offsets"), // 288 : return offset of unused data within file.
	FREE_BYTE_COUNTS(0x121, "Free Byte Counts"), // 289 : return specified data Bytes in each unused block.
	GRAY_RESPONSE_UNIT(0x122, "Gray Response Unit"), // 290 : Unit of Gray response curve.
	GRAY_RESPONSE_CURVE(0x123, "Gray Response Curve"), // 291 : Gray response curve points.
	RESOLUTION_UNIT(0x128, "Resolution Unit"), // 296 : Resolution Unit.
	SOFTWARE(0x131, "Software"), // 305 : Name or release of software
	DATETIME(0x132, "Date Time"), // 306 : YYYY:MM:DD HH:MM:SS / "0000:00:00 00:00:00"
	ARTIST(0x13B, "Artist"), // 315 : Name of document Author.
	HOST_COMPUTER(0x13C, "Host Computer"), // 316 : Name of computer
	COLOR_MAP(0x140, "Color Map"), // 320 : Color Map.
	EXTRA_SAMPLES(0x152, "Extra Samples"), // 338 : Associated alpha data.
	COPYRIGHT(0x8298, "Copyright"); // 33432 : Copyright notice.
	private int id;
	private String description;

	/**
	 * None of the constants use this constructor. A null description makes getDescription fall
	 * back to the constant name.
	 */
	TiffTag(int id)
	{
		this(id, null);
	}

	TiffTag(int id, String description)
	{
		this.id = id;
		this.description = description;
	}

	public String getDescription()
	{
		// With no description, the lowercased constant name is returned, e.g. "image_width" for
		// IMAGE_WIDTH.
		if (description == null)
			return name().toLowerCase();
		return description;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Declared after the constants, so values() is complete when this initializer runs. The map is
	 * built once, at class load.
	 */
	private static final Map<Integer, TiffTag> byIdMap = initByIdMap();

	private static Map<Integer, TiffTag> initByIdMap()
	{
		Map<Integer, TiffTag> map = new HashMap<Integer, TiffTag>();
		// Ids must stay unique. A duplicate id would make the later constant silently replace the
		// earlier one in the map.
		for (TiffTag t : values())
			map.put(t.id, t);
		return map;
	}

	public static final TiffTag get(int id)
	{
		// Returns null for any id not listed, such as 0x104.
		return byIdMap.get(id);
	}

	public static final String TIFF_TYPE_DESCRIPTION = "Tiff";
}
