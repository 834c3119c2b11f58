package app.io;

/**
 * Callback interface for receiving results.
 */
public interface ResultListener {
  void onResult(app.result.ParseResult result);

  void onFinish();
}
