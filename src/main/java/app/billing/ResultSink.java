package app.billing;

public abstract interface ResultSink {
	public void onResult(ApiResponse response, Inventory request);
}
