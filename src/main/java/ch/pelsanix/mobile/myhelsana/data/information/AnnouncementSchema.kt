/*
 * Shared, nullable announcement fields, implemented by BannerDto; every field except the id is a
 * multilingual text.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText

interface AnnouncementSchema {

    val title: MultiLingualText?

    val image: MultiLingualText?

    val text: MultiLingualText?

    val link: MultiLingualText?

    val announcementId: String?

    val imageAlt: MultiLingualText?
}
