package mx.ixvedex.towers.utils;

/**
 * The state of the match: LOBBY before the start, GAME while it runs, FINISH from the win until
 * the server reloads.
 */
public enum GameState {

	LOBBY, GAME, FINISH;

	/**
	 * Null until the first setState, so every isState gives false then.
	 */
	private static GameState state;

	public static void setState(GameState state) {
		GameState.state = state;
	}

	public static boolean isState(GameState state) {
		return GameState.state == state;
	}
}
