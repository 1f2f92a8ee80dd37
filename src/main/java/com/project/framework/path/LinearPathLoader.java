/*
 * Reads a text asset in which each line describes one path as straight segments separated by "@",
 * each segment holding four ">"-separated numbers: start x, start y, end x, end y, given as
 * percentages. Each constructor fills pathList with one LinearCurve list per accepted line, then
 * records the count. The first constructor scales to the world size and the second into a given
 * rectangle. getPath hands out one path by index.
 */
package com.project.framework.path;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

public class LinearPathLoader 
{
	public 	int		totalNoOfPaths		=	0;
	/**
	 * One inner list per accepted line, in file order.
	 */
	public ArrayList<ArrayList<LinearCurve>>	pathList;

	public LinearPathLoader(String filePath,float world_width, float world_height)
    {
        pathList	  	=	new ArrayList<ArrayList<LinearCurve>>();
        try 
        {
            loadData(filePath,world_width,world_height);
        }
        catch (ParseException e) 
        {
            e.printStackTrace();
            throw new GdxRuntimeException(e);
        }
       // Reached only when every line parsed, so no partly loaded list is counted here.
       totalNoOfPaths = pathList.size();
    }
	/**
	 * Unlike the other constructor, parse errors here are unchecked (NumberFormatException from
	 * Float.parseFloat) and propagate as they are.
	 */
	public LinearPathLoader(String filePath,float world_width, float world_height,Rectangle rect)
	{
		pathList	  	=	new ArrayList<ArrayList<LinearCurve>>();
		loadDataWithRectangle(filePath,world_width,world_height,rect);
		totalNoOfPaths = pathList.size();
	}
	private void loadData(String filePath,float world_width,float world_height) throws ParseException
	{
    	BufferedReader 	mapReader			=	null;
    	Scanner 		mapScanner			=	null;
    	// US locale so "." is the decimal separator whatever the device default is; parse throws
    	// ParseException when a field does not start with a number.
    	NumberFormat 	f 					= 	NumberFormat.getNumberInstance(Locale.US);
		try
    	{
    		FileHandle file 	= 	Gdx.files.internal(filePath);
    		mapReader 			= 	new BufferedReader(file.reader());
    		mapScanner 			= 	new Scanner(mapReader);
    		
    		while(mapScanner.hasNext())
    		{
    			String line = mapScanner.nextLine();
    			ArrayList<LinearCurve> path = new ArrayList<LinearCurve>();
    			String [] points	=	line.split("@");
    			// Lines with fewer than two segments are skipped, which also drops blank lines,
    			// since splitting an empty line yields one element.
    			if(points.length >= 2)
    			{
	    			for (int i = 0; i < points.length; i++) 
	    			{
	    				String [] point	=	points[i].split(">");
	    				// Fields are percentages of the world: with world_width 800, a field of 25
	    				// gives 25/100*800 = 200.
	    				float x1	=	((f.parse(point[0]).floatValue()/100.0f) * world_width);
	    				float y1	=	((f.parse(point[1]).floatValue()/100.0f) * world_height);
	    				float x2	=	((f.parse(point[2]).floatValue()/100.0f) * world_width);
	    				float y2	=	((f.parse(point[3]).floatValue()/100.0f) * world_height);
	    				LinearCurve curve = new LinearCurve(new Vector2(x1, y1),new Vector2(x2, y2));
	    				path.add(curve);
					}
	    			pathList.add(path);
    			}
    		}
    	}
    	finally
		{
			if(mapScanner!=null)
				mapScanner.close();

			if(mapReader!=null)
			{
				try
				{
					mapReader.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	private void loadDataWithRectangle(String filePath,float world_width,float world_height,Rectangle rect)
	{
    	BufferedReader 	mapReader			=	null;
    	Scanner 		mapScanner			=	null;
		try
    	{
    		FileHandle file 	= 	Gdx.files.internal(filePath);
    		mapReader 			= 	new BufferedReader(file.reader());
    		mapScanner 			= 	new Scanner(mapReader);
    		
    		while(mapScanner.hasNext())
    		{
    			String line = mapScanner.nextLine();
    			// A blank line between paths holds no path.
    			if(line.trim().isEmpty())
    				continue;
    			ArrayList<LinearCurve> path = new ArrayList<LinearCurve>();
	    		// No minimum segment count here, so a one-segment line becomes a one-curve path.
	    		String [] points	=	line.split("@");
			// A segment with fewer than four fields throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < points.length; i++) 
			{
				String [] point	=	points[i].split(">");
				// Percentage of the rectangle, then offset by its corner: with x 100, width 200
				// and a field of 50, x1 = 50/100*200 + 100 = 200.
				float x1	=	((Float.parseFloat(point[0])/100) * rect.getWidth());
				x1	=	x1 + rect.getX();
				float y1	=	((Float.parseFloat(point[1])/100) * rect.getHeight());
				y1	=	y1 + rect.getY();
				float x2	=	((Float.parseFloat(point[2])/100) * rect.getWidth());
				x2	=	x2 + rect.getX();
				float y2	=	((Float.parseFloat(point[3])/100) * rect.getHeight());
				y2	=	y2 + rect.getY();
				LinearCurve curve = new LinearCurve(new Vector2(x1, y1),new Vector2(x2, y2));
				path.add(curve);
			}
			pathList.add(path);
		}
	}
	finally
	{
		if(mapScanner!=null)
			mapScanner.close();

		if(mapReader!=null)
		{
			try
			{
				mapReader.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
	
	/**
	 * index runs from 0 to totalNoOfPaths - 1; anything else makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public ArrayList<LinearCurve> getPath(int index)
    {
        return(pathList.get(index));
    }
	
}
