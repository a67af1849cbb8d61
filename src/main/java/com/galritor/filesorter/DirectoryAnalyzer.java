package com.galritor.filesorter;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.jpeg.JpegDirectory;
import com.galritor.debug.Log;
import com.galritor.filesorter.constant.HtmlColor;
import com.galritor.filesorter.constant.TiffTag;
import com.galritor.filesorter.graphic.ConsoleViewManager;
import com.galritor.filesorter.graphic.MainFrameController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JTextArea;

/**
 * Walks a directory tree, counts files, directories and bytes, and picks a relative destination
 * folder for each file. analyse() only simulates, sort() moves files there, clean() deletes empty
 * directories.
 */
public class DirectoryAnalyzer {

	//------------------------- FIELDS ----------------------------------------

	/**
	 * Directory to analyze
	 */
	private File rootDirectory;
	/**
	 * If the analyze is performed with subdirectories
	 */
	private boolean resursiveTreatment;
	/**
	 * If the analyzer display every file or just the analyze result.
	 */
	private boolean verbose;

	//---------------- Work Zone
	private long fileCount;
	private long totalSize;
	private long directoryCount;
	private long treatedCount;
	private long estimatedFileCount;
	private long estimatedTotalSize;
	private long estimatedDirectoryCount;
	private SortedMap<String, Integer> fileTypeCountMap;
	private SortedMap<String, Integer> fileMonthCountMap;
	private SortedMap<String, Integer> fileDestinationDirectoryCountMap;
	
	//----------------- Treatement Options
	private boolean sort;
	private MainFrameController controller;
	
	//------------------ GUI Elements
	private ConsoleViewManager consoleViewManager;
	private JTextArea console;
	
	//-------------------- Static Work
	private static SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy-MM");
	private static SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
	
	
	
	//------------------------- CONSTRUCTORS ------------------------------------------------

	/**
	 * Empty constructor forbidden
	 */
	private DirectoryAnalyzer(){}

	public DirectoryAnalyzer(File parentDirectory, boolean recursiveTreatment) {
		Log.debug(AppInstance.get().getController()+" ?");
		// Depends on the application controller; AppInstance.get() creates it on first use.
		controller = AppInstance.get().getController();
		consoleViewManager = controller.getConsoleViewManager();
		console = controller.getConsole();
		
		
		consoleViewManager.appendLine("Analyser initialized with directory : <b><i>"+parentDirectory.getAbsolutePath()+"</i></b>");
		console.append("\n\n---------------------- NEW ANALYZE -------------------------\n");
		console.append("\tAnalyser initialized with directory : '"+parentDirectory.getAbsolutePath()+"'\n");
		console.append("------------------------------------------------------------\n");
		
		// When a file is given, its parent directory becomes the root; anything else is kept as
		// given.
		if(!parentDirectory.isDirectory() && parentDirectory.isFile() && parentDirectory.getParentFile().isDirectory()){
			this.rootDirectory = parentDirectory.getParentFile();
		}else{
			this.rootDirectory = parentDirectory;
		}
		this.resursiveTreatment = recursiveTreatment;
		
		console.append("\t***  READY ***\n");
		
		//Update Status
		controller.setStatus("Ready to analyse directory");
		
		
	}
	/**
	 * @param isVerbose the verbose to set
	 */
	public void setVerbose(boolean isVerbose) {
		this.verbose = isVerbose;
	}

	
	//----------------------------------------- Public Methods --------------------------------
	

	/**
	 * Analyse the current folder
	 */
	final public void analyse(){
		consoleViewManager.appendLine("Launches analyze...", HtmlColor.BLUE);
		console.append("\nLaunches analyze...");
		controller.setProgress(0);
		
		// Simulation pass: with sort false, no file is moved.
		this.analyse(false);
	}
	
	final public void sort(){
		consoleViewManager.appendLine("Launches sort...", HtmlColor.ORANGE);
		console.append("\nLaunches sort...");
		this.analyse(true);
	}
	
	final public void clean(){
		consoleViewManager.appendLine("Launches cleaning...", HtmlColor.PINK);
		console.append("\nLaunches cleaning...");
		
		//Estimate file and folder count
		this.estimateFileCount();
		
		console.append("\n   - Variables initialization...");
		this.fileCount = 0;
		this.treatedCount = 0;
		this.totalSize=0L;
		this.directoryCount = 0L;
		
		controller.setProgressIndeterminate(false);
		controller.setProgress(0);
		
		this.cleanEmptyDirectory(rootDirectory);
		
		console.append("\nClean empty directories :  "
						+this.treatedCount+" / "+directoryCount);
		
	}
	
	
	//----------------------------- Private Methods ------------------------------------

	/**
	 * Analyse the directory, treat with the specific process or sort the file
	 * @param sort = true, the files are moved, otherwise this is a simulation
	 */
	private void analyse(boolean sort){
		
		// Estimate first: progress below is fileCount*100/estimatedFileCount.
		this.estimateFileCount();

		console.append("\n   - Variables initialization...");
		this.sort = sort;
		
		this.fileCount = 0L;
		this.totalSize=0L;
		this.directoryCount = 0L;
		controller.setProgressIndeterminate(false);
		controller.setProgress(0);
		fileTypeCountMap = new TreeMap<>();
		fileMonthCountMap = new TreeMap<>();
		fileDestinationDirectoryCountMap = new TreeMap<>();
		console.append(" -> OK !\n\n-----------------------------------------------\n");
		long start = System.currentTimeMillis();
		
		this.analyse(rootDirectory);
		
		this.provideAnalyseResult(System.currentTimeMillis()-start);
	}
	
	
	/**
	 * Clean empty directories
	 * @param dir
	 */
	private void cleanEmptyDirectory(File dir) {
		
		if (verbose) {
			console.append(dir.getName() + "\t[directory]\n");
		}

		//Current files treatment
		File[] subFiles = dir.listFiles();
		// Null when dir is gone or cannot be read: there is nothing to clean in it.
		if (subFiles == null) {
			return;
		}
		for (File sf : subFiles) {
			if (sf.isDirectory()){
				directoryCount++;
				//Sub-directories treatment
				if (resursiveTreatment) {
					// Children are cleaned before the emptiness check, so a directory emptied by
					// this pass is deleted as well; without recursion only already empty ones go.
					cleanEmptyDirectory(sf);
				}
				File[] remaining = sf.listFiles();
				if(remaining != null && remaining.length == 0){
					if (verbose) {
						console.append("      - Deletes empty directory : "+sf.getName()+'\n');
					}
					if(!sf.delete()){
						Log.error("Impossible to delete : "+sf.getAbsolutePath());
						if(verbose){
							console.append("#E       ERROR : not deleted : "+sf.getAbsolutePath()+'\n');
						}
					}else{
						treatedCount++;
					}
					if(verbose){
						console.setCaretPosition(console.getText().length());
					}
				}
			}
			
			
			controller.setStatus("Clean empty directories :  "+
					this.treatedCount+" / "+directoryCount);
			if(estimatedDirectoryCount > 0){
				// Integer percent, e.g. 37 of 150 directories gives 3700/150 = 24. The guard
				// avoids division by zero.
				controller.setProgress(Math.round(directoryCount*100/estimatedDirectoryCount));
			}
		}
		
		
		
	}
	
	public void estimateFileCount(){
		estimatedDirectoryCount = 0;
		estimatedFileCount =0;
		estimatedTotalSize=0L;
		consoleViewManager.appendLine("Estimates counters...", HtmlColor.BLUE);
		console.append("\nEstimates counters...");
		this.controller.setProgress(0);
		this.controller.setProgressIndeterminate(true);
		
		this.estimateFileCount(rootDirectory);
		
		this.controller.setProgressIndeterminate(false);
		this.controller.setProgress(100);
		this.controller.setStatus(this.estimatedFileCount+" files, "+
			this.estimatedDirectoryCount+" directories = "+
			Math.round(this.estimatedTotalSize/10000d)/100d+" Mb");
		
		console.append(" -> OK !");
	}
	
	/**
	 * Analyse the recursively the directory and its size
	 * @param dir Current working directory
	 */
	private void estimateFileCount(File dir){
		File[] subFiles = dir.listFiles();
		// Only regular files and directories are counted; without recursion only the root level.
		// Null when dir is gone or cannot be read: nothing in it is counted.
		if (subFiles == null) {
			return;
		}
		for (File sf : subFiles) {
			if (sf.isFile()) {
				estimatedFileCount++;
				estimatedTotalSize+=sf.length();
						
			} else if (sf.isDirectory()) {
				estimatedDirectoryCount++;
				//Sub-directories treatment
				if (resursiveTreatment) {
					estimateFileCount(sf);
				}
			}
			//Status iteration
			 controller.setStatus(estimatedFileCount+" files, "+
			 estimatedDirectoryCount+" directories...");
		}
	}
	
	
	/**
	 * Analyse the recursively the directory and its size
	 * @param dir 
	 */
	private void analyse(File dir){
		if(verbose){
			console.append(dir.getName()+"\t[directory]\n");
		}
		
		//Current files treatment
		File[] subFiles = dir.listFiles();
		// Null when dir is gone or cannot be read: none of its files is analysed or moved.
		if(subFiles == null){
			return;
		}
		for(File sf : subFiles){
			if(sf.isFile()){
				fileCount++;
				totalSize+=sf.length();
				
				if(verbose){
					console.append("      - "+sf.getName());
				}
				//Treat the file analyse
				analyseMetadata(sf);
				
				if(verbose){
					console.append("\n");
					console.setCaretPosition(console.getText().length());
				}
				
			}else if(sf.isDirectory()){
				directoryCount++;
				//Sub-directories treatment
				if(resursiveTreatment){
					analyse(sf);
				}
			}
			//Status iteration
			 controller.setStatus(fileCount+" files, "+
			 directoryCount+" directories...");
			 if(estimatedFileCount > 0){
				 // E.g. 250 of 1000 estimated files gives 25 percent.
				 controller.setProgress(Math.round(fileCount*100/estimatedFileCount));
			 }
		}
	}
	
	/**
	 * Analyse the metadata of the file
	 * @param file 
	 */
	private void analyseMetadata(File file){
		String newRelativeDir;
		// Year and month default to the last modified date until a date is found in the metadata.
		String year = formatYear.format(new Date(file.lastModified()));
		String monthName = formatMonth.format(new Date(file.lastModified()));
		
		//---------------------------- FILES EXTENSION ANALYSE --------------------------
		final String ext = FileAnalyzer.getType(file);
		// The type is counted even when an I/O error later skips the file.
		incrementMapValue(fileTypeCountMap, ext);
		
		
		
		Integer width = null, height = null;
		//---------------------------- IMAGE METADATA ANALYSE ---------------------------
		try {
			// For formats the reader cannot parse, the exception is ignored: the file keeps its
			// modification date month, width and height stay null, and it goes under FILES. An I/O
			// error skips the file completely, with no month count and no move.
			Metadata metadata = ImageMetadataReader.readMetadata(file);
			
			// Cleared so a metadata date wins; it is reset to a value as soon as one is found.
			monthName = null;
			Date foundDate = null;
			for(Directory d : metadata.getDirectories()){
				// Only the first matching branch runs per directory. Within one directory the date time
				// is preferred over the digitized and then the original one. Once a date is found,
				// monthName is set and later directories' dates are ignored. The JPEG width and height
				// are read from the first directory holding them (the JPEG one), so later tags of the
				// same numbers, such as GPS references, don't replace the size.
				if(width == null && d.containsTag(JpegDirectory.TAG_IMAGE_WIDTH)){
					width = d.getInteger(JpegDirectory.TAG_IMAGE_WIDTH);
					height = d.getInteger(JpegDirectory.TAG_IMAGE_HEIGHT);
				}else if(monthName == null && d.containsTag(TiffTag.DATETIME.getId())){
					foundDate = d.getDate(TiffTag.DATETIME.getId());
				}else if(monthName == null && d.containsTag(ExifSubIFDDirectory.TAG_DATETIME_DIGITIZED)){
					foundDate = d.getDate(ExifSubIFDDirectory.TAG_DATETIME_DIGITIZED);
				}else if(monthName == null && d.containsTag(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL)){
					foundDate = d.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL);
				}else if(width != null && height != null){
					if(d.containsTag(ExifSubIFDDirectory.TAG_EXIF_IMAGE_WIDTH)){
						width = d.getInteger(ExifSubIFDDirectory.TAG_EXIF_IMAGE_WIDTH);
						height = d.getInteger(ExifSubIFDDirectory.TAG_EXIF_IMAGE_HEIGHT);
					}
				}else{
					
					if(d.containsTag(TiffTag.IMAGE_WIDTH.getId())){
						width = d.getInteger(TiffTag.IMAGE_WIDTH.getId());
					}
					if(d.containsTag(TiffTag.IMAGE_HEIGHT.getId())){
						height = d.getInteger(TiffTag.IMAGE_HEIGHT.getId());
					}
					
				}
				// Year is taken from the same date so the year folder matches the month.
				if(foundDate != null){
					monthName = formatMonth.format(foundDate);
					year = formatYear.format(foundDate);
				}
			}
			
			// The "_" prefix marks the modification date fallback. In the sorted maps it sorts
			// after months starting with a digit.
			if(monthName == null){
				monthName = "_"+formatMonth.format(new Date(file.lastModified()));
			}
		} catch (ImageProcessingException ex) {
		} catch (IOException ex) {
			Log.error(ex.getLocalizedMessage());
			return;
		}
		
		incrementMapValue(fileMonthCountMap, monthName);
		
		
		//---------------------------- FILE TYPE MANAGEMENT ---------------------------
		
		String sizeReport = Math.round(file.length()/10000d)/100d+" Mb";
		//-------------- Videos -----------------
		switch (ext) {
			case "MPG":
			case "MP4":
			case "MOV":
			case "AVI":
				newRelativeDir = "VIDEOS"+File.separator+year+File.separator+monthName+File.separator;
				break;
			default:
				//-------------- Files -> Images -----------
				if(width != null && height != null){
					// Megapixels, e.g. 4000*3000 = 12.0 MPix. 640*480 = 0.31 goes to SMALL,
					// 600*400 = 0.24 goes to NO_PHOTO.
					float mPixelSize = (width*height)/1000000f;
					sizeReport = Math.round(mPixelSize*10f)/10f+"MPix (w:"+width+"px * "+height+"px)";
					
					if(mPixelSize < 0.3f){
						newRelativeDir = "IMAGES"+File.separator+"NO_PHOTO"+File.separator+year+File.separator+monthName+File.separator;
					}else if(mPixelSize < 1){
						newRelativeDir = "IMAGES"+File.separator+"SMALL"+File.separator+year+File.separator+monthName+File.separator;
					}else{
						newRelativeDir = "IMAGES"+File.separator+year+File.separator+monthName+File.separator;
					}
				//-------------- Files -> Others
				}else{
					// Other files are grouped by their upper case extension, or "OTHER" when there
					// is none.
					newRelativeDir = "FILES"+File.separator+ext+File.separator+year+File.separator+monthName+File.separator;
				}
				
		}
		
		
		incrementMapValue(fileDestinationDirectoryCountMap, newRelativeDir);
		if(verbose){
			console.append("\tto copy in ."+File.separator+newRelativeDir);
			console.append("  |  "+sizeReport);
		}
		
		//--------------------- SORTING --------------------------------------------------
		if(sort){
			
			// newRelativeDir ends with a separator, so the file name is appended directly.
			String targetDirPath = rootDirectory.getAbsolutePath()+File.separator+newRelativeDir;
			if(verbose){console.append("      --> Moving : \n            '"+file.getAbsolutePath()+"'"
										+"\n          to '"+targetDirPath+file.getName()+"'");}
			try {
				
				// The mkdirs result is not checked; if the folder is missing, the move throws an
				// IOException that is logged, and the walk goes on.
				new File(targetDirPath).mkdirs();
				// A file with the same name already in the target folder is kept: the move throws an
				// IOException that is logged, and this file stays where it was.
				Files.move(file.toPath(), Paths.get(targetDirPath+file.getName()));
			} catch (IOException ex) {
				Log.error(ex.getCause()+" : "+ex.getMessage(),ex);
				console.append("ERROR : "+ex.getClass().getName()+" : "+ex.getMessage());
			}
		}
	}
	
	/**
	 * Display into the console the results of the analyze
	 * @param durationMs 
	 */
	private void provideAnalyseResult(long durationMs){
		
		if(durationMs > 3600000L){
			console.append("\nExecute analyse in "+Math.round(durationMs / 3600000L)+"h "+Math.round(durationMs%3600000L/60000L)+"min"+Math.round(durationMs%60000L/1000L)+"s");
		}else if(durationMs > 60000L){
			// E.g. 125000 ms prints "2min 5s".
			console.append("\nExecute analyse in "+Math.round(durationMs / 60000L)+"min "+Math.round(durationMs%60000L/1000L)+"s");
		}else if(durationMs > 1000L){
			// E.g. 1500 ms prints "1.5s".
			console.append("\nExecute analyse in "+durationMs/1000f+"s");
		}else{
			console.append("\nExecute analyse in "+durationMs+"ms");
		}
		console.append("\n"+this.getFileCount()+" files, "+this.getDirectoryCount()+" directories");
		console.append("\n"+Math.round(this.getTotalSize()/10000d)/100d+" Mb");
		
		console.setCaretPosition(console.getText().length());
		
		console.append("\n\n *** File Types ***");
		for(Map.Entry<String,Integer> cur : getFileTypeCountMap().entrySet()){
			console.append("\n"+cur.getKey()+" : "+cur.getValue()+" files");
		}
		console.setCaretPosition(console.getText().length());
		
		console.append("\n\n *** File Months ***");
		for(Map.Entry<String,Integer> cur : getFileMonthCountMap().entrySet()){
			console.append("\n"+cur.getKey()+" : "+cur.getValue()+" files");
		}
		console.setCaretPosition(console.getText().length());
		
		console.append("\n\n *** Destination Directory ***");
		for(Map.Entry<String,Integer> cur : getFileDestinationDirectoryCountMap().entrySet()){
			console.append("\n"+cur.getKey()+" : "+cur.getValue()+" files");
		}
		console.setCaretPosition(console.getText().length());
	}
	
	

	//---------------------------------------- Utility Methods --------------------------------------
	
	private void incrementMapValue(Map<String,Integer> aMap, String key){
		// The first occurrence of a key stores 1.
		if(aMap.containsKey(key)){
			aMap.put(key, aMap.get(key)+1);
		}else{
			aMap.put(key, 1);
		}
	}

	//---------------------------------------- Getters / Setters -------------------------------------
	/**
	 * @return the directoryCount
	 */
	public long getDirectoryCount() {
		return directoryCount;
	}
	/**
	 * @return the fileCount
	 */
	public long getFileCount() {
		return fileCount;
	}

	/**
	 * @return the fileTypeCountMap
	 */
	public Map<String, Integer> getFileTypeCountMap() {
		// Null until analyse or sort has run; this is the live map, not a copy.
		return fileTypeCountMap;
	}
	/**
	 * @return the fileMonthCountMap
	 */
	public Map<String, Integer> getFileMonthCountMap() {
		return fileMonthCountMap;
	}
	/**
	 * @return the fileDestinationDirectoryCountMap
	 */
	public SortedMap<String, Integer> getFileDestinationDirectoryCountMap() {
		return fileDestinationDirectoryCountMap;
	}
	/**
	 * @return the rootDirectory
	 */
	public File getRootDirectory() {
		return rootDirectory;
	}
	/**
	 * @return the resursiveTreatment
	 */
	public boolean isResursiveTreatment() {
		return resursiveTreatment;
	}
	/**
	 * @return the totalSize
	 */
	public long getTotalSize() {
		return totalSize;
	}
	/**
	 * @return the sort
	 */
	public boolean isSort() {
		return sort;
	}

	
	

}
