/*
 * Plain holder for how one image is loaded: its id, size, file name, pixel format, min and mag
 * filters and mipmap use.
 */
package com.project.ui.editor.ds;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class ImageInfo 
{
	public int id;
	public float width,height;
	public String fileName;
	public Pixmap.Format format;
	public Texture.TextureFilter minFilter,magFilter;
	public boolean useMipMaps;
	
	/**
	 * Leaves every field at its default (zero, null, false) for filling in one by one.
	 */
	public ImageInfo()
	{
	}

	public ImageInfo(int id, float width, float height, String fileName,
			Pixmap.Format format, Texture.TextureFilter minFilter, Texture.TextureFilter magFilter,
			boolean useMipMaps) 
	{
		super();
		this.id = id;
		this.width = width;
		this.height = height;
		this.fileName = fileName;
		this.format = format;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.useMipMaps = useMipMaps;
	}

}
