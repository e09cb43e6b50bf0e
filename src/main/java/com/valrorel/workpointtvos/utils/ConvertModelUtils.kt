/*
 * Maps three feed models onto the shared SearchEntity used by search results, and maps a
 * SearchEntity back to a ProgramObject. Each list function builds a new list in input order by
 * calling a private convertProgram overload chosen by argument type. It tags each entity with a
 * VideoType: Video for programs, Music for news and Rerun for reruns. An empty input list gives an
 * empty list.
 */
package com.valrorel.workpointtvos.utils

import com.valrorel.workpointtvos.constant.VideoType
import com.valrorel.workpointtvos.model.livestream.ProgramObject
import com.valrorel.workpointtvos.model.news.News
import com.valrorel.workpointtvos.model.rerun.RerunProgram
import com.valrorel.workpointtvos.model.search.SearchEntity

class ConvertModelUtils {
    companion object {
        fun convertProgram(programs: List<ProgramObject>): List<SearchEntity> {
            val list = mutableListOf<SearchEntity>()

            for (program in programs) {
                list.add(convertProgram(program))
            }

            return list
        }

        /**
         * Field-by-field copy; SearchEntity fields unrelated to programs, such as url or musicId,
         * keep whatever SearchEntity() sets them to.
         */
        private fun convertProgram(program: ProgramObject): SearchEntity {
            val item = SearchEntity()
            item.programId = program.programId
            item.description = program.description
            item.title = program.title
            item.type = program.type
            item.image = program.image
            item.onAir = program.onair
            item.onAirTime = program.onairTime
            item.channel = program.channel
            item.link = program.link
            item.itemType = VideoType.Video
            return item
        }

        /**
         * Copies back the same nine fields that convertProgram(ProgramObject) sets, so a program
         * keeps them through the round trip via SearchEntity; itemType and the music and rerun
         * fields are dropped.
         */
        fun convertProgram(searchEntity: SearchEntity): ProgramObject {
            val program = ProgramObject()
            program.programId = searchEntity.programId
            program.description = searchEntity.description
            program.title = searchEntity.title
            program.type = searchEntity.type
            program.image = searchEntity.image
            program.onair = searchEntity.onAir
            program.onairTime = searchEntity.onAirTime
            program.channel = searchEntity.channel
            program.link = searchEntity.link
            return program
        }

        fun convertMusic(musics: List<News>): List<SearchEntity> {
            val list = mutableListOf<SearchEntity>()

            for (music in musics) {
                list.add(convertProgram(music))
            }

            return list
        }

        private fun convertProgram(news: News): SearchEntity {
            val item = SearchEntity()
            item.musicId = news.newsId
            item.title = news.title
            item.url = news.youtube
            // The news title fills both title and name, and the YouTube link becomes url.
            item.name = news.title
            item.detail = news.detail
            item.itemType = VideoType.Music
            item.feedType = news.feedType
            return item
        }

        fun convertRerunProgram(rerunPrograms: List<RerunProgram>): List<SearchEntity> {
            val list = mutableListOf<SearchEntity>()

            for (rerun in rerunPrograms) {
                list.add(convertProgram(rerun))
            }

            return list
        }

        private fun convertProgram(rerun: RerunProgram): SearchEntity {
            val entity = SearchEntity()
            // Showtime fills both title and detail, while the rerun's own title goes to name.
            entity.title = rerun.showtime
            entity.url = rerun.link
            entity.name = rerun.title
            entity.detail = rerun.showtime
            entity.itemType = VideoType.Rerun
            return entity
        }
    }
}
