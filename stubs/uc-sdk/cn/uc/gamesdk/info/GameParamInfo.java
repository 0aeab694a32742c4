/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the members this app calls. */
package cn.uc.gamesdk.info;

public class GameParamInfo {

	private int cpId, gameId, serverId;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public int getCpId() {
		return cpId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	@Override
	public String toString() {
		return "cpId=" + cpId + " gameId=" + gameId + " serverId=" + serverId;
	}
}
