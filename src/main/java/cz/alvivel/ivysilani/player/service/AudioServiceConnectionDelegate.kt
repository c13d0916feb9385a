/*
 * Callbacks through which an AudioServiceConnection hands its shared ExoPlayer to its owner and
 * reports disconnection.
 */
package cz.alvivel.ivysilani.player.service

import androidx.media3.exoplayer.ExoPlayer

interface AudioServiceConnectionDelegate {
    fun onConnected(connection: AudioServiceConnection, player: ExoPlayer)
    fun onDisconnected(connection: AudioServiceConnection)
}
