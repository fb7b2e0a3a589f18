/*
 * Picks one image URL string from a serializable set of image and thumbnail entries. getImage and
 * getImageByType both prefer the entry whose quality matches Global.imageQualityLabel, ignoring
 * case, then fall back to the first candidate and finally to an empty string. When the image list
 * is missing or empty, getImage adopts the thumbnail list and first copies each thumbnail's t_
 * fields into the regular fields.
 */
package com.android.disney.model.subModels;

import com.android.disney.Global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Images implements Serializable
{
	private static final long serialVersionUID = 1L;

	public List<Image> image = new ArrayList<Image>();
	public List<Image> thumbnail = new ArrayList<Image>();

	public String getImage()
	{
		String returnValue = "";
		if(this.image == null && this.thumbnail == null)
			return returnValue;

		// fall back to the thumbnails when there are no images
		if((this.image == null || image.size() == 0) && this.thumbnail != null && thumbnail.size() > 0)
			copyThumbnail();

		returnValue = getImageByQuality(this.image);
		if(returnValue == null)
		{
			if(this.image != null && this.image.size() > 0)
				returnValue = this.image.get(0).value;
			else
				returnValue = "";
		}

		return returnValue;
	}

	private void copyThumbnail()
	{
		// The image field now refers to the thumbnail list itself, and the loop rewrites those
		// same Image objects; a non-numeric t_width or t_height makes parseInt throw
		// NumberFormatException.
		this.image = this.thumbnail;
		for (Image img: this.image)
		{
			if(img.t_width != null)
				img.width = Integer.parseInt(img.t_width);
			if(img.t_height != null)
				img.height = Integer.parseInt(img.t_height);

			img.type = img.t_type;
			img.value = img.t_value;
		}

	}


	private String getImageByQuality(List<Image> images)
	{
		if(images != null)
		{
			String quality = Global.imageQualityLabel;
			for (Image img : images)
			{
			    if(img.quality != null)
			    {
			        if(img.quality.equalsIgnoreCase(quality))
			            return img.value;
			    }
			}
		}
		return null;
	}


	public String getImageByType(String type)
	{
		String returnVal = "";
		// Only a null image list falls back to getImage, whose result ignores type; an empty list
		// goes on to filtering, so thumbnails are used here only if getImage already copied them.
		if(this.image == null)
		{
			returnVal = getImage();
		}
		else
		{
			List<Image> images = new ArrayList<Image>();
			for (Image image: this.image)
			{
				if(image.type != null)
				{
					if(image.type.equals(type))
					{
						images.add(image);
					}
				}
			}

			returnVal = getImageByQuality(images);
			if(returnVal == null) {
				if(images.size() > 0) {
					returnVal = images.get(0).value;
				} else {
					returnVal = "";
				}
			}
		}
		return returnVal;
	}

}
