package com.renmero.alarm.services

/**
 * The kind of a cloud message, read from its NOTIFICATION_TYPE data: a promotion, a feature
 * announcement or anything else.
 */
enum class NotificationType { PROMO, FEATURE_ANNOUNCE, OTHER }
