package in.obvenia.passenger.service;

import okhttp3.WebSocket;

/**
 * Connection events of the backend WebSocket, passed on from its okhttp3.WebSocketListener.
 */
public interface IZuppyWebSocketListener {

    void onOpen(WebSocket webSocket);

    void onFailure();
}
