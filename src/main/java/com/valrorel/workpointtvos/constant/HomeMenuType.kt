package com.valrorel.workpointtvos.constant

/**
 * Home cards in display order; HomeFragment indexes values() by adapter position.
 */
enum class HomeMenuType {
    /**
     * Declaration order is the card order, so reordering constants moves the cards.
     */
    liveStream,
    rerun,
    timeLine,
    music
}
