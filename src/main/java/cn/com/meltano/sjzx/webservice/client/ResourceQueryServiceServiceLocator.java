/*
 * Axis service locator that builds SOAP binding stubs for the single query port. It keeps a
 * mutable endpoint address and port name. The no-argument factory and getPort read the current
 * address, while the URL overload uses the caller's URL. The generic JAX-RPC getPort and
 * setEndpointAddress methods route by port name to the same field.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

public class ResourceQueryServiceServiceLocator extends Service implements ResourceQueryServiceService {

    public ResourceQueryServiceServiceLocator() {
    }


    public ResourceQueryServiceServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public ResourceQueryServiceServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ResourceQueryService
    private String ResourceQueryService_address = "http://172.16.33.223:8080/sjzx/services/ResourceQueryService";

    public String getResourceQueryServiceAddress() {
        return ResourceQueryService_address;
    }

    // The WSDD service name defaults to the port name.
    private String ResourceQueryServiceWSDDServiceName = "ResourceQueryService";

    public String getResourceQueryServiceWSDDServiceName() {
        return ResourceQueryServiceWSDDServiceName;
    }

    public void setResourceQueryServiceWSDDServiceName(String name) {
        ResourceQueryServiceWSDDServiceName = name;
    }

    /**
     * Uses whatever address is current, so call setEndpointAddress first to redirect it; a
     * malformed address surfaces as ServiceException.
     */
    public ResourceQueryService_PortType getResourceQueryService() throws ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ResourceQueryService_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getResourceQueryService(endpoint);
    }

    public ResourceQueryService_PortType getResourceQueryService(java.net.URL portAddress) throws ServiceException {
        try {
            // A new stub is built on every call and named with the current WSDD service name.
            ResourceQueryServiceSoapBindingStub _stub = new ResourceQueryServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getResourceQueryServiceWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault during stub creation yields null rather than an exception, so callers
            // must check for null.
            return null;
        }
    }

    public void setResourceQueryServiceEndpointAddress(String address) {
        ResourceQueryService_address = address;
    }


    // If the service port address property was set, this method returns
    // an instance of the Port types; otherwise, it throws
    // ServiceException.

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // True only when the requested interface is the port type or a subtype of it; anything
            // else falls through to the ServiceException below.
            if (ResourceQueryService_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                ResourceQueryServiceSoapBindingStub _stub = new ResourceQueryServiceSoapBindingStub(new java.net.URL(ResourceQueryService_address), this);
                _stub.setPortName(getResourceQueryServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Any failure here, including a null interface or a malformed address, is rethrown
            // wrapped in a ServiceException.
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    // Returns an instance of Port type if the first parameter is the port name.
    public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // The known port name returns the stub at the current address and ignores the interface
        // argument. Other names need a matching interface, and their stub's port name is
        // overwritten with the given QName.
        if ("ResourceQueryService".equals(inputPortName)) {
            return getResourceQueryService();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://172.16.33.223:8080/sjzx/services/ResourceQueryService", "ResourceQueryServiceService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built lazily once and then reused; it only ever holds the one query port name.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new QName("http://172.16.33.223:8080/sjzx/services/ResourceQueryService", "ResourceQueryService"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Only the query port's local name is accepted; any other name throws.
        if ("ResourceQueryService".equals(portName)) {
            setResourceQueryServiceEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
