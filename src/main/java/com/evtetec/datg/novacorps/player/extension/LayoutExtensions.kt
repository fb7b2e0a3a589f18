/*
 * Each function picks the first layout module of one type and casts it to that module class,
 * giving null when modules is null, when no module matches, or when the first match is another
 * class.
 */
package com.evtetec.datg.novacorps.player.extension

import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.EventPlayer
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer

internal fun Layout.getEventPlayer() = modules?.firstOrNull { it.type == LayoutModuleType.EVENT_PLAYER } as? EventPlayer

internal fun Layout.getSchedule() = modules?.firstOrNull { it.type == LayoutModuleType.SCHEDULE } as? Schedule

internal fun Layout.getVideoPlayer() = modules?.firstOrNull { it.type == LayoutModuleType.VIDEO_PLAYER } as? VideoPlayer
