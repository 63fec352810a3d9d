package com.renmero.alarm.services

/**
 * The kind of a cloud message, read from its NOTIFICATION_TYPE data: a promotion, a feature
 * announcement or anything else.
 */
enum class ServiceType { PROMO, FEATURE_ANNOUNCE, OTHER }

/** The name MessagingService gives the same enum. */
typealias NotificationType = ServiceType
