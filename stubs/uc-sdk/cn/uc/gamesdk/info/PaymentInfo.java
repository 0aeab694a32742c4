/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the members this app calls. */
package cn.uc.gamesdk.info;

public class PaymentInfo {

	private String roleId, customInfo, grade, transactionNumCP;
	private int serverId, amount;

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}

	@Override
	public String toString() {
		return "roleId=" + roleId + " serverId=" + serverId + " grade=" + grade + " amount=" + amount
				+ " order=" + transactionNumCP + " custom=" + customInfo;
	}
}
