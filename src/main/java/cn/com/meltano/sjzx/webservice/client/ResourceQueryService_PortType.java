package cn.com.meltano.sjzx.webservice.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ResourceQueryService_PortType extends Remote {
    /**
     * Single remote operation. The reply is an XML string, which callers parse.
     */
    public String queryInfo(String data_object_code,String query_xml,String userid,String userpass) throws RemoteException;
}
