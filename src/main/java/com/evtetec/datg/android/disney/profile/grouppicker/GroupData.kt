/*
 * Pairs a user group with the display name and image list the picker shows for it.
 */
package com.evtetec.datg.android.disney.profile.grouppicker

import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.profile.model.User

data class GroupData(val imageList: ImageList, val group: User.Group, val groupName: String)
