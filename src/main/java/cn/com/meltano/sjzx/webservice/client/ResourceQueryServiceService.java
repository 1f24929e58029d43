/*
 * JAX-RPC service interface that hands out query port proxies, either at its built-in address or
 * at a URL the caller supplies.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ResourceQueryServiceService extends Service {
    public String getResourceQueryServiceAddress();

    public ResourceQueryService_PortType getResourceQueryService() throws ServiceException;

    public ResourceQueryService_PortType getResourceQueryService(URL portAddress) throws ServiceException;
}
