package de.zenvevan.presentation.components.views

class PrivacyInfoLinkViewModel(var infoTextResId: Int, var linkResId: Int, var url: String?)
