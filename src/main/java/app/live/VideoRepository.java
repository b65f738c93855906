/*
 * Holds the app's fixed catalogue of streams as a static, mutable list that LiveAdapter and
 * VideoClickListener read by index. The list order is the display order, so an entry's index is
 * both its card position and the index a click resolves against.
 */
package app.live;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VideoRepository {
    /**
     * Only one instance exists, but the list is static, so callers read VideoRepository.videos
     * directly rather than through INSTANCE.
     */
    public static final VideoRepository INSTANCE = new VideoRepository();
    /**
     * Wrapping Arrays.asList in an ArrayList makes the list resizable, because the Arrays.asList
     * view alone cannot add or remove items. Sixteen entries are listed, each with two strings and
     * two boolean flags. Any change to this order moves cards and shifts which entry a stored
     * position points to.
     */
    public static final List<VideoItem> videos = new ArrayList<>(Arrays.asList(new VideoItem("5qap5aO4i9A", "Lofi Girl - lofi hip hop radio - beats to relax/study to", true, true), new VideoItem("u4hwNrAQIPQ", "Developer @ www.studio.example ", true, false), new VideoItem("DWcJFNfaw9c", "Lofi Girl - lofi hip hop radio - beats to relax/study to", true, true), new VideoItem("9UMxZofMNbA", "The Good Life Radio x Sensual Musique - Chillout Lounge - Calm & Relaxing Background Music | Study, Work, Sleep, Meditation, Chill", false, true), new VideoItem("5yx6BWlEVcY", "Chillhop Music - Chillhop Radio - jazzy & lofi hip hop beats 🐾", false, true), new VideoItem("-5KAN9_CzSA", "STEEZYAS* - coffee shop radio // 24/7 lofi hip-hop beats", false, true), new VideoItem("7NOSDKb0HlU", "Chillhop Music - lofi hip hop radio - beats to study/relax to 🐾", false, true), new VideoItem("21qNxnCS8WU", "The bootleg boy 2 - chill radio 24/7", false, true), new VideoItem("e97w-GHsRMY", "InYourChill - LO:FI", false, true), new VideoItem("_daTfgc4u3k", "Chill Music Lab - Crypto Music for Coding, Programming, Studying — Hacker Time! Chillstep Radio", false, true), new VideoItem("xgirCNccI68", "STEEZYAS* - lofi hip hop radio – beats to sleep/study/relax to ☕", false, true), new VideoItem("MCkTebktHVc", "College Music - 24/7 lofi hip hop radio - beats to study/chill/relax", false, true), new VideoItem("3H6_bcfts8g", "Chilled Empire - lofi hip hop radio - beats to study/relax to", false, true), new VideoItem("uxR_sTZnBtg", "StudyMD - Rainy Lofi Jazz Radio ⛈️ relaxing music to study/chill to 🌜24/7🌛", false, true), new VideoItem("l7TxwBhtTUY", "the bootleg boy - lofi hip hop radio - sad & sleepy beats 😴", false, true), new VideoItem("2KwunuXmRI4", "Homework Radio - Lo-fi for Werewolves (Only) 🐺 Chill beats to relax/study to [LIVE 24/7]", false, true)));
}
