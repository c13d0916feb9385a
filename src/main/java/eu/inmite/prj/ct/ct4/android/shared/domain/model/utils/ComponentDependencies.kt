/*
 * Groups eleven collaborators, ten use cases and one notifications provider, into a single
 * immutable value that can be passed around as one object. Every property is a required, non-null
 * val, so an instance can exist only once all eleven are supplied.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.utils

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueuedArticlesUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.SetReminderUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.RemoveArticleUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.SaveArticleUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetMessagesForTextStreamUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetTotalMessageCountForStreamUseCase
import eu.inmite.prj.ct.ct4.android.shared.notifications.NotificationsProvider
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNewPlayerMediaPlaylistUseCase

/**
 * As a data class it gets equals, hashCode, toString and copy built from all eleven properties, so
 * copy can replace one dependency while keeping the others, and equality compares each held
 * instance.
 */
data class ComponentDependencies(
    val getTextStreamMessagesUseCase: GetMessagesForTextStreamUseCase,
    val getTotalMessageCountForStreamUseCase: GetTotalMessageCountForStreamUseCase,
    val getQueuedArticlesUseCase: GetQueuedArticlesUseCase,
    val getReminderUseCase: GetReminderUseCase,
    val cancelReminderUseCase: CancelReminderUseCase,
    val setReminderUseCase: SetReminderUseCase,
    val saveArticleUseCase: SaveArticleUseCase,
    val removeArticleUseCase: RemoveArticleUseCase,
    val notificationsProvider: NotificationsProvider,
    val saveSettingsUseCase: SaveSettingsUseCase,
    val getNewPlayerMediaPlaylistUseCase: GetNewPlayerMediaPlaylistUseCase,
)
