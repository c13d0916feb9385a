/*
 * Two channel kinds; LiveProgram maps the encoder "CH_4" to SPORT and every other encoder to
 * SPORT_PLUS.
 */
package cz.valnovia.sport.data.model;

public enum ChannelType {
    SPORT,
    SPORT_PLUS
}
