// Stand-in for Firebase Cloud Messaging (a Google service not rebuilt here): nothing is sent or
// received over the network. Members are those this app calls.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Topic subscriptions, kept in memory for the life of the process. */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        // Adds any string at once; Firebase returns a Task and rejects malformed topic names.
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    public synchronized List<String> getSubscribedTopics() {
        return new ArrayList<>(topics);
    }
}
