/*
 * Lists the image files in one fixed directory and prints Java source lines built from them. The
 * first pass prints one int constant per file and the second prints a textureInfoList.put entry
 * with that image's pixel width, height and asset path. Both passes walk the same files array, so
 * each constant and its entry come in the same order.
 */
package com.project;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TexturePrinter 
{
    
public static void main(String...args)
{
    
    File f = new File("D:\\2016\\libGDX Workspace\\Colors Switch Workspace\\android\\assets\\imgs\\shopscreen");
     // Numbering starts at 2, so three files get the constants 2, 3 and 4.
     int 
     idCounter = 2;
     File []files = f.listFiles();
     
    for (File file : files) 
    {
       // For example "coin.png" becomes "coin", which is printed as ID_COIN.
       String fileNameWithoutExtension = getFileName(file.getName());
      System.out.println("public static final int ID_"+fileNameWithoutExtension.toUpperCase()+"="+(idCounter++)+";");
    }
    
    
    System.out.println();
    System.out.println();
    
    
    // This prefix is joined to the full file name, extension included, so the path for "coin.png"
    // is imgs/shopscreen/coin.png.
    String path="imgs/shopscreen/";
    for (File file : files) 
    {
        String fileNameWithoutExtension = getFileName(file.getName());
        
        BufferedImage img = null;
        try 
        {
            img = ImageIO.read(file);
        } catch (IOException e) 
        {
            e.printStackTrace();
        }
         int w = img.getWidth();
        int h = img.getHeight();
        img.flush();
       
        String str = 
                "textureInfoList.put(ID_"+fileNameWithoutExtension.toUpperCase()+""
                        + ",new TextureInfo(0, 0,"+w+", "+h+")"
                        + ".filePath(\""+path+file.getName()+"\").setFormat(format));";
        
       System.out.println(str);
    }

}


    static String getFileName(String fileName)
    {
    // The test pos>0 means a name that starts with its only dot, such as ".bg", is kept whole, and
    // a name with no dot is returned unchanged.
    int pos = fileName.lastIndexOf(".");
       if(pos>0)
       {
          return  fileName.substring(0, pos);
       }
       return fileName;
    }
    
    
}
