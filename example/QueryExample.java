import cn.com.meltano.sjzx.webservice.client.WsdlClient;

/**
 * What a caller writes: a query of A90104, then a photo by ID number.
 * Arguments: [user] [password] [ID number]; the defaults are the stand-in's user and a person it holds.
 */
public class QueryExample {

	public static void main(String[] args) throws Exception {
		String user = args.length > 0 ? args[0] : "sjzx";
		String password = args.length > 1 ? args[1] : "sjzx123";
		String sfzh = args.length > 2 ? args[2] : "430102198001011234";

		WsdlClient client = new WsdlClient(user, password);
		client.setDataObjectCode("A90104")
			.addParameter("XB", "男")
			.addParameter("CSRQ", WsdlClient.OP_LESS_THAN, "19950101")
			.setResultFields("SFZH,XM,CSRQ")
			.setStart(0)
			.setEnd(10)
			.queryInfo();
		System.out.println("success: " + client.isSuccess() + ", message: " + client.getMessage());
		System.out.println("returned " + client.getReturnCount() + " of " + client.getAllCount());
		for (int i = 0; i < client.getReturnCount(); i++) {
			System.out.println(client.getItem(i, "SFZH") + "\t" + client.getItem(i, "XM") + "\t" + client.getItem(i, "CSRQ"));
		}

		client.clearParameter();
		client.queryXp(sfzh);
		String xp = client.getReturnCount() > 0 ? client.getItem(0, "XP") : null;
		System.out.println("photo of " + sfzh + ": " + (xp == null ? "not found (" + client.getMessage() + ")" : xp));
	}
}
