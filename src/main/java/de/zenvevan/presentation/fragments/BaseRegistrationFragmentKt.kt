/*
 * Holds the field id that routes a field to photo handling.
 */
@file:JvmName("BaseRegistrationFragmentKt")

package de.zenvevan.presentation.fragments

internal const val PHOTO_IMAGE_ID = "photo"
