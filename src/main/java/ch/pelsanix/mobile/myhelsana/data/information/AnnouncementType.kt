/*
 * Announcement kinds for BannerDto.type, which Gson matches by constant name.
 */
package ch.pelsanix.mobile.myhelsana.data.information

enum class AnnouncementType {
    BANNER,
    TEASER,
    OVERLAY,
    UNKNOWN
}
