package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.ui.graphics.Color

// ============================================
// Base Colors - základní barvy
// ============================================
val baseWhite = Color(0xFFFFFFFF)
/**
 * Each value is packed as 0xAARRGGBB, so the leading FF makes every colour fully opaque. Lowering
 * it to 00 would make the colour invisible.
 */
val baseBlack = Color(0xFF000000)

// Color brush
val breakingGradientStart = Color(0xFFFFA300)
val breakingGradientEnd = Color(0xFFFFEB00)

val brandGradientStart = Color(0xFF00288C)
val brandGradientEnd = Color(0xFF00AAEB)

/**
 * Each ramp runs from 10, the lightest, to 100, the darkest. A Base entry takes the step its ramp
 * lacks, so redBase sits in the 50 slot between CtRed40 and CtRed60.
 */
val CtRed10 = Color(0xFFFDDDDD)
val ctRed20 = Color(0xFFFCB6B7)
val CtRed30 = Color(0xFFFB8D8F)
val CtRed40 = Color(0xFFFA5C5F)
/**
 * redBase, StatusErrorDefault and ChannelCt1 all hold 0xFFED1C24 but are separate values, so
 * editing one leaves the others unchanged.
 */
val redBase = Color(0xFFED1C24)
val CtRed60 = Color(0xFFBF141B)
val CtRed70 = Color(0xFF920D12)
val ctRed80 = Color(0xFF69060A)
val CtRed90 = Color(0xFF420204)
val CtRed100 = Color(0xFF0A0000)

val CtBlue10 = Color(0xFFDFE7FE)
val CtBlue20 = Color(0xFFB9CAFC)
val CtBlue30 = Color(0xFF8FAEFA)
val CtBlue40 = Color(0xFF5C93F8)
val CtBlue50 = Color(0xFF2479E7)
val CtBlue60 = Color(0xFF1B60BB)
val CtBlue70 = Color(0xFF124990)
val CtBlue80 = Color(0xFF0A3368)
val CtBlue90 = Color(0xFF041E42)
val CtBlue100 = Color(0xFF010614)

val CoolGrey10 = Color(0xFFF2F4F8)
val CoolGrey20 = Color(0xFFDEE0E4)
val CoolGrey30 = Color(0xFFC3C6CC)
val CoolGrey40 = Color(0xFFA5A8AE)
val CoolGrey50Base = Color(0xFF888D94)
val CoolGrey60 = Color(0xFF6B6F77)
val CoolGrey70 = Color(0xFF4D525C)
val CoolGrey80 = Color(0xFF343943)
val CoolGrey90 = Color(0xFF202632)
val CoolGrey100 = Color(0xFF101622)


val Ct24Blue10 = Color(0xFFEEF4FF)
val Ct24Blue20 = Color(0xFFCFE1FF)
val Ct24Blue30 = Color(0xFFA0C9FF)
val ct24Blue40 = Color(0xFF61ACFF)
val Ct24Blue50 = Color(0xFF358DFF)
val ct24Blue60Base = Color(0xFF0069EB)
val Ct24Blue70 = Color(0xFF0043CF)
val Ct24Blue80 = Color(0xFF002E95)
val Ct24Blue90 = Color(0xFF001D69)
val ct24Blue100 = Color(0xFF001044)

val Ct24Grey10 = Color(0xFFF1F4FA)
val Ct24Grey20 = Color(0xFFDAE1EC)
val Ct24Grey30 = Color(0xFFBEC7D6)
val Ct24Grey40 = Color(0xFF9DA9BF)
val Ct24Grey50 = Color(0xFF7E8EA9)
val Ct24Grey60 = Color(0xFF5B7094)
val Ct24Grey70 = Color(0xFF405276)
val Ct24Grey80 = Color(0xFF29385C)
val Ct24Grey90 = Color(0xFF182544)
val Ct24Grey100 = Color(0xFF0B142A)

val SportGreen10 = Color(0xFFEBFAE5)
val SportGreen20 = Color(0xFFCDF1C0)
val SportGreen30 = Color(0xFF82DC67)
val SportGreen40 = Color(0xFF5FD440)
val sportGreen50 = Color(0xFF33CC00)
val SportGreen60 = Color(0xFF1BC000)
val SportGreen70 = Color(0xFF00A700)
val SportGreen80 = Color(0xFF009300)
val SportGreen90 = Color(0xFF007000)
val SportGreen100 = Color(0xFF133300)

val SportGrey10 = Color(0xFFe7f0f3)
val SportGrey20 = Color(0xFFa9bec4)
val SportGrey30 = Color(0xFF557c87)
val SportGrey40 = Color(0xFF2b4349)
val SportGrey50Base = Color(0xFF1e3136)
val sportGrey60 = Color(0xFF0F1D21)
val SportGrey70 = Color(0xFF091415)
val sportGrey80 = Color(0xFF060C0E)
/**
 * SportGrey90 equals baseBlack, and this ramp stops at 90 with no 100 step.
 */
val SportGrey90 = Color(0xFF000000)

// New Sport colours
val SportGreenNew10 = Color(0xFFD3FFD1)
val sportGreenNew20 = Color(0xFFA9F1A4)
val SportGreenNew30 = Color(0xFF6EDE62)
val sportGreenNew40 = Color(0xFF38C200)
val sportGreenNew50 = Color(0xFF27A300)
val SportGreenNew60 = Color(0xFF1D8100)
val SportGreenNew70 = Color(0xFF136000)
val sportGreenNew80 = Color(0xFF0A4300)
val SportGreenNew90 = Color(0xFF052D00)
val sportGreenNew100 = Color(0xFF021A00)

val sportGreyNew10 = Color(0xFFEFF5F7)
val sportGreyNew20 = Color(0xFFD5E2E7)
val sportGreyNew30 = Color(0xFFB1CBD3)
val SportGreyNew40 = Color(0xFF8FADB7)
val sportGreyNew50 = Color(0xFF74929B)
val SportGreyNew60 = Color(0xFF58737B)
val sportGreyNew70 = Color(0xFF3E565C)
val sportGreyNew80 = Color(0xFF283C41)
val sportGreyNew90 = Color(0xFF18292D)
val sportGreyNew100 = Color(0xFF0C171A)

val EduViolet10 = Color(0xFFF4F2FF)
val EduViolet20 = Color(0xFFE0DCFF)
val EduViolet30 = Color(0xFFC7BFFF)
val EduViolet40 = Color(0xFFA99CFF)
val EduViolet50 = Color(0xFF8F7AFF)
val EduViolet60Base = Color(0xFF714DFF)
val EduViolet70 = Color(0xFF4000F5)
val EduViolet80 = Color(0xFF3B00B1)
val EduViolet90 = Color(0xFF27007D)
val EduViolet100 = Color(0xFF14004C)

val StatusSuccessDefault = Color(0xFF6DD400)
val StatusWarningDefault = Color(0xFFEDB01C)
val StatusErrorDefault = Color(0xFFED1C24)
val StatusErrorLight = Color(0xFFFF4848)

val ChannelCt1 = Color(0xFFED1C24)
/**
 * ChannelCt2 holds the same value as breakingGradientStart but is its own constant.
 */
val ChannelCt2 = Color(0xFFFFA300)
val ChannelCt3 = Color(0xFF39CEC0)

val ChannelCt24 = Color(0xFF2351C5)
/**
 * ChannelCtSport holds the same value as sportGreen50, and changing either does not change the
 * other.
 */
val ChannelCtSport = Color(0xFF33CC00)
val ChannelCtArt = Color(0xFFA4A3B6)
val ChannelDecko = Color(0xFFF16523)
