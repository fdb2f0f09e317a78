/*
 * Holds the column-name strings used in database queries, together with a dot separator and two
 * numeric ids.
 */
package de.zenvevan.services.database

object DBConstants {
    const val COLUMN_ID = "id"
    const val COLUMN_BASE_ID = "base_id"
    const val COLUMN_SLUG = "slug"
    const val COLUMN_START = "start"
    const val COLUMN_END = "end"
    const val COLUMN_CHECKED = "checked"
    const val COLUMN_CATEGORY = "category"
    const val COLUMN_TOKEN = "token"
    const val COLUMN_INTEREST_GROUP_IDS = "interest_group_ids"
    const val COLUMN_FAVORITE = "favorite"
    const val COLUMN_IDENTIFIER = "identifier"
    const val COLUMN_OFFER_CONTENT = "offer_content"
    const val COLUMN_ACTIVITY_CONTENT = "activity_content"
    const val COLUMN_DIRECTORY_CONTENT = "directory_content"
    const val COLUMN_DIRECTORY_TYPE = "directory_type"
    const val COLUMN_IS_MINE = "is_mine"
    const val COLUMN_UPDATED_AT = "updated_at"
    const val Q_DOT = "."
    const val OFFER_FOLDER_ROOT_ID = -1L
    const val DEFAULT_ID = 1

}
