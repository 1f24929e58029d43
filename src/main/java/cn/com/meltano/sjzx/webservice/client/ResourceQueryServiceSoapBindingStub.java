/*
 * Sends one remote operation, queryInfo, over SOAP 1.1 with Axis. A static block builds its
 * description once: four string inputs (data object code, query XML, user id, password) and a
 * string return, RPC style with encoded use. The constructor records the service and the endpoint.
 * Each queryInfo call gets a fresh Call from createCall, points it at that endpoint, attaches the
 * description and invokes it with the four arguments in that same order.
 */
package cn.com.meltano.sjzx.webservice.client;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Axis client stub of the SOAP binding: sends queryInfo as an RPC call to its endpoint.
 */
public class ResourceQueryServiceSoapBindingStub extends org.apache.axis.client.Stub implements ResourceQueryService_PortType {

    static final String NAMESPACE = "http://172.16.33.223:8080/sjzx/services/ResourceQueryService";
    static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Has one slot: index 0 is queryInfo's description, which queryInfo reads back as
     * _operations[0].
     */
    static OperationDesc [] _operations;

    static {
        _operations = new OperationDesc[1];
        _initOperationDesc1();
    }

    private static void _initOperationDesc1(){
        OperationDesc oper = new OperationDesc();
        oper.setName("queryInfo");
        String[] names = {"data_object_code", "query_xml", "userid", "userpass"};
        for (int i = 0; i < names.length; i++) {
            // The order of this loop fixes how the argument array passed to invoke is matched to
            // parameter names, so it must stay in step with the array built in queryInfo.
            oper.addParameter(new ParameterDesc(new QName("", names[i]), ParameterDesc.IN, XSD_STRING, String.class, false, false));
        }
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        oper.setReturnQName(new QName("", "queryInfoReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[0] = oper;
    }

    public ResourceQueryServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // With no service given, a new Axis Service is made so that calls can still be created.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Any failure, including runtime ones, is wrapped in an AxisFault, which is a RemoteException,
     * so callers see only the declared exception type.
     */
    protected Call createCall() throws java.rmi.RemoteException {
        try {
            Call _call = super._createCall();
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            return _call;
        }
        catch (Throwable _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public String queryInfo(String data_object_code, String query_xml, String userid, String userpass) throws java.rmi.RemoteException {
        // Without an endpoint the call is refused before any Call is built.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "queryInfo"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {data_object_code, query_xml, userid, userpass});

        // Axis can hand back a RemoteException as the reply object, so it is thrown here instead
        // of being cast to String.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        return (String) _resp;
    }

}
