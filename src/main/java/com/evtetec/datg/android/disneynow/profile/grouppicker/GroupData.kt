/*
 * Bundles a group's images and display name with the group value it stands for.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.profile.model.User

data class GroupData(val imageList: ImageList,
                     val group: User.Group,
                     val groupName: String)
