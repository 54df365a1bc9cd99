/* SWIG interface of the stand-in native library in dravaren_client.hpp; build.sh wraps it. */
%module(directors="1") DravarenClient
%{
#include "dravaren_client.hpp"
%}
%include <std_string.i>
%include <std_shared_ptr.i>
%include <stdint.i>

%nodefaultctor;
%feature("director") Logger;
%feature("director") FutureCallback;
%feature("director") ConnectionEventsCallback;
%shared_ptr(Future) %shared_ptr(FutureVoid) %shared_ptr(FutureBuffer) %shared_ptr(FutureMdnsResult)
%shared_ptr(MdnsResolver) %shared_ptr(Coap) %shared_ptr(Stream) %shared_ptr(TcpTunnel)
%shared_ptr(Connection) %shared_ptr(Context)

%typemap(jni) vector<uint8_t> "jbyteArray"
%typemap(jtype) vector<uint8_t> "byte[]"
%typemap(jstype) vector<uint8_t> "byte[]"
%typemap(javain) vector<uint8_t> "$javainput"
%typemap(javaout) vector<uint8_t> { return $jnicall; }
%typemap(in) vector<uint8_t> {
  $1.resize(jenv->GetArrayLength($input));
  jenv->GetByteArrayRegion($input, 0, $1.size(), (jbyte*)$1.data());
}
%typemap(out) vector<uint8_t> {
  const vector<uint8_t>& bytes = $1;
  $result = jenv->NewByteArray(bytes.size());
  jenv->SetByteArrayRegion($result, 0, bytes.size(), (const jbyte*)bytes.data());
}

/* A C++ DravarenException reaches Java as the Java class, owning a copy. */
%exception {
  try {
    $action
  } catch (DravarenException& e) {
    jclass type = jenv->FindClass("com/dravaren/edge/client/swig/DravarenException");
    jmethodID init = jenv->GetMethodID(type, "<init>", "(JZ)V");
    jenv->Throw((jthrowable)jenv->NewObject(type, init, (jlong) new DravarenException(e), JNI_TRUE));
    return $null;
  }
}

%include "dravaren_client.hpp"
