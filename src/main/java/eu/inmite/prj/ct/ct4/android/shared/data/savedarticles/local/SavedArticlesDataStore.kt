/*
 * Declares one protobuf file store for saved articles, which any Context can reach through this
 * property.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import eu.inmite.prj.ct.ct4.android.SavedArticlesProto
import eu.inmite.prj.ct.ct4.android.shared.domain.SavedArticlesSerializer

/**
 * If the file can't be read, it is replaced with an empty default message, so reads do not fail.
 */
val Context.savedArticlesDataStore: DataStore<SavedArticlesProto.SavedArticles> by dataStore(
    fileName = "saved_articles.pb",
    serializer = SavedArticlesSerializer,
    corruptionHandler = ReplaceFileCorruptionHandler { SavedArticlesProto.SavedArticles.getDefaultInstance() },
)
