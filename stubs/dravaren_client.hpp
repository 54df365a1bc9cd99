// Stand-in for the native Dravaren client library, which can't be had here. It plays, in-process,
// the devices listed in the JSON file that DRAVAREN_DEVICES names; there is no basestation.
#pragma once
#include <openssl/pem.h>
#include <openssl/sha.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include <unistd.h>
#include <condition_variable>
#include <deque>
#include <fstream>
#include <mutex>
#include <thread>
#include <nlohmann/json.hpp>
using namespace std;
using json = nlohmann::json;

#define DRAVAREN_STATUS(X) X(OK) X(ABORTED) X(BAD_RESPONSE) X(CLOSED) X(DNS) X(END_OF_FILE) X(FORBIDDEN) \
  X(FUTURE_NOT_RESOLVED) X(INVALID_ARGUMENT) X(INVALID_STATE) X(NOT_CONNECTED) X(NOT_FOUND) X(NOT_IMPLEMENTED) \
  X(NO_CHANNELS) X(NO_DATA) X(OPERATION_IN_PROGRESS) X(PARSE) X(PORT_IN_USE) X(STOPPED) X(TIMEOUT) X(UNKNOWN) \
  X(NONE) X(NOT_ATTACHED) X(TOKEN_REJECTED) X(COULD_BLOCK) X(UNAUTHORIZED) X(TOO_MANY_REQUESTS) \
  X(UNKNOWN_PRODUCT_ID) X(UNKNOWN_DEVICE_ID) X(UNKNOWN_SERVER_KEY) X(CONNECTION_REFUSED) X(INTERNAL_ERROR)
#define DRAVAREN_CODE(name) name,
#define DRAVAREN_NAME(name) #name,

/** A status code; a number outside the list reads as UNKNOWN. */
class Status {
 public:
  enum { DRAVAREN_STATUS(DRAVAREN_CODE) };
  Status(int code) : code_(code >= OK && code <= INTERNAL_ERROR ? code : UNKNOWN) {}
  bool ok() { return code_ == OK; }
  string getDescription() {
    string text = getName();
    for (char& c : text) c = c == '_' ? ' ' : tolower(c);
    return text;
  }
  string getName() {
    static const char* names[] = {DRAVAREN_STATUS(DRAVAREN_NAME)};
    return names[code_];
  }
  int getErrorCode() { return code_; }

 private:
  int code_;
};

class DravarenException {
 public:
  DravarenException(Status status) : status_(status) {}
  DravarenException(int ec) : status_(ec) {}
  string what() { return status_.getDescription(); }
  Status status() { return status_; }

 private:
  Status status_;
};

class LogMessage {
 public:
  string getMessage() { return message; }
  string getSeverity() { return severity; }
#ifndef SWIG
  string message, severity;
#endif
};

class Logger {
 public:
  Logger() {}
  virtual ~Logger() {}
  virtual void log(LogMessage message) = 0;
};

class FutureCallback {
 public:
  FutureCallback() {}
  virtual ~FutureCallback() {}
  virtual void run(Status status) = 0;
};

class ConnectionEventsCallback {
 public:
  ConnectionEventsCallback() {}
  virtual ~ConnectionEventsCallback() {}
  static int CLOSED() { return 0; }
  static int CONNECTED() { return 1; }
  static int CHANNEL_CHANGED() { return 2; }
  virtual void onEvent(int event) {}
};

/** Resolves once with a status; each callback runs then, or at once when it already is. */
class Future {
 public:
  virtual ~Future() {}
  void callback(FutureCallback* cb) {
    unique_lock<mutex> lock(m_);
    if (!done_) return callbacks_.push_back(cb);
    lock.unlock();
    cb->run(Status(code_));
  }
#ifndef SWIG
  void resolve(int code) {
    unique_lock<mutex> lock(m_);
    code_ = code;
    done_ = true;
    cv_.notify_all();
    auto callbacks = move(callbacks_);
    lock.unlock();
    for (FutureCallback* cb : callbacks) cb->run(Status(code));
  }

 protected:
  void settle(bool wait) {
    unique_lock<mutex> lock(m_);
    if (wait) cv_.wait(lock, [this] { return done_; });
    if (!done_ || code_) throw DravarenException(done_ ? code_ : Status::FUTURE_NOT_RESOLVED);
  }

 private:
  mutex m_;
  condition_variable cv_;
  bool done_ = false;
  int code_ = Status::OK;
  vector<FutureCallback*> callbacks_;
#endif
};

class FutureVoid : public Future {
 public:
  void waitForResult() { settle(true); }
  void getResult() { settle(false); }
};

class FutureBuffer : public Future {
 public:
  vector<uint8_t> waitForResult() { return settle(true), value; }
  vector<uint8_t> getResult() { return settle(false), value; }
#ifndef SWIG
  vector<uint8_t> value;
#endif
};

class MdnsResult {
 public:
  string getDeviceId() { return deviceId; }
  string getProductId() { return productId; }
  string getServiceInstanceName() { return productId + "-" + deviceId; }
  string getTxtItems() { return json{{"ProductId", productId}, {"DeviceId", deviceId}}.dump(); }
  int getAction() { return 0; }
#ifndef SWIG
  string productId, deviceId;
#endif
};

class FutureMdnsResult : public Future {
 public:
  MdnsResult waitForResult() { return settle(true), value; }
  MdnsResult getResult() { return settle(false), value; }
#ifndef SWIG
  MdnsResult value;
#endif
};

#ifndef SWIG
inline shared_ptr<FutureVoid> resolved(int code) {
  auto future = make_shared<FutureVoid>();
  future->resolve(code);
  return future;
}

/** A device the stand-in plays, with its key and CoAP resources. */
struct Device {
  json spec;
  string key;
  map<string, pair<uint16_t, vector<uint8_t>>> resources;
  mutex m;
  string id(const char* name) { return spec.value(name, ""); }
};

inline deque<Device>& devices() {
  static deque<Device> list;
  static once_flag loaded;
  call_once(loaded, [] {
    if (const char* path = getenv("DRAVAREN_DEVICES"))
      for (auto& spec : json::parse(ifstream(path))) list.emplace_back().spec = spec;
  });
  return list;
}

inline string newPrivateKey() {
  EVP_PKEY* key = EVP_EC_gen("P-256");
  BIO* bio = BIO_new(BIO_s_mem());
  PEM_write_bio_PrivateKey(bio, key, nullptr, nullptr, 0, nullptr, nullptr);
  char* pem;
  long size = BIO_get_mem_data(bio, &pem);
  string result(pem, size);
  BIO_free(bio);
  EVP_PKEY_free(key);
  return result;
}

// Lowercase hex SHA-256 of the key's public key in DER; INVALID_ARGUMENT for no PEM private key.
inline string fingerprint(const string& pem) {
  BIO* bio = BIO_new_mem_buf(pem.data(), pem.size());
  EVP_PKEY* key = PEM_read_bio_PrivateKey(bio, nullptr, nullptr, nullptr);
  BIO_free(bio);
  if (!key) throw DravarenException(Status::INVALID_ARGUMENT);
  unsigned char *der = nullptr, hash[32];
  int size = i2d_PUBKEY(key, &der);
  SHA256(der, size, hash);
  OPENSSL_free(der);
  EVP_PKEY_free(key);
  char hex[65];
  for (int i = 0; i < 32; i++) snprintf(hex + 2 * i, 3, "%02x", hash[i]);
  return hex;
}

/** The context's logger and level, shared with its connections. */
struct Log {
  static constexpr const char* levels[] = {"error", "warn", "info", "trace"};
  Logger* logger = nullptr;
  int level = 2;
  void write(int severity, string text) {
    if (logger && severity <= level) logger->log(LogMessage{text, levels[severity]});
  }
};

/** What a connection shares with its requests: its device, none while closed. */
struct Link {
  shared_ptr<Log> log;
  Device* device = nullptr;
};
#endif

/** A CoAP request, answered from the resources stored on the device. */
class Coap {
 public:
#ifndef SWIG
  Coap(shared_ptr<Link> link, string method, string path) : link_(link), method_(method), path_(path) {}
#endif
  void setRequestPayload(uint16_t contentFormat, vector<uint8_t> payload) { request_ = {contentFormat, payload}; }
  shared_ptr<FutureVoid> execute() {
    Device* d = link_->device;
    if (!d) return resolved(Status::NOT_CONNECTED);
    link_->log->write(3, "coap " + method_ + " " + path_);
    lock_guard<mutex> lock(d->m);
    auto found = d->resources.find(path_);
    response_ = {};
    code_ = 405;
    if (method_ == "PUT" || method_ == "POST") d->resources[path_] = request_, code_ = 204;
    if (method_ == "GET") code_ = found == d->resources.end() ? 404 : (response_ = found->second, 205);
    if (method_ == "DELETE") d->resources.erase(path_), code_ = 202;
    return resolved(Status::OK);
  }
  uint16_t getResponseStatusCode() { return response(), code_; }
  uint16_t getResponseContentFormat() { return response().first; }
  vector<uint8_t> getResponsePayload() { return response().second; }
 private:
  pair<uint16_t, vector<uint8_t>>& response() {
    if (!code_) throw DravarenException(Status::INVALID_STATE);
    return response_;
  }
  shared_ptr<Link> link_;
  string method_, path_;
  pair<uint16_t, vector<uint8_t>> request_, response_;
  uint16_t code_ = 0;
};

/** A stream that the connected device echoes: what is written comes back to the reads. */
class Stream {
 public:
#ifndef SWIG
  Stream(shared_ptr<Link> link) : link_(link) {}
#endif
  shared_ptr<FutureVoid> open(uint32_t port) {
    open_ = link_->device;
    return resolved(open_ ? Status::OK : Status::NOT_CONNECTED);
  }
  shared_ptr<FutureBuffer> readAll(size_t n) { return read(n, n); }
  shared_ptr<FutureBuffer> readSome(size_t max) { return read(1, max); }
  shared_ptr<FutureVoid> write(vector<uint8_t> bytes) {
    if (!open_) return resolved(Status::INVALID_STATE);
    unique_lock<mutex> lock(m_);
    data_.insert(data_.end(), bytes.begin(), bytes.end());
    return serve(lock), resolved(Status::OK);
  }
  shared_ptr<FutureVoid> close() { return end(eof_), resolved(Status::OK); }
  void abort() { end(aborted_); }
 private:
  struct Read {
    size_t min, max;
    shared_ptr<FutureBuffer> future;
  };
  shared_ptr<FutureBuffer> read(size_t min, size_t max) {
    if (!open_) throw DravarenException(Status::INVALID_STATE);
    auto future = make_shared<FutureBuffer>();
    unique_lock<mutex> lock(m_);
    reads_.push_back({min, max, future});
    return serve(lock), future;
  }
  void end(bool& flag) {
    unique_lock<mutex> lock(m_);
    flag = true;
    serve(lock);
  }
  // Settles in order, outside the lock, the reads that the bytes there, the end or an abort decide.
  void serve(unique_lock<mutex>& lock) {
    vector<pair<shared_ptr<FutureBuffer>, int>> settled;
    for (; !reads_.empty(); reads_.pop_front()) {
      Read& r = reads_.front();
      int code = aborted_ ? Status::ABORTED : data_.size() >= r.min ? Status::OK : eof_ ? Status::END_OF_FILE : -1;
      if (code < 0) break;
      auto last = data_.begin() + (code ? 0 : min(r.max, data_.size()));
      r.future->value.assign(data_.begin(), last);
      data_.erase(data_.begin(), last);
      settled.push_back({r.future, code});
    }
    lock.unlock();
    for (auto& s : settled) s.first->resolve(s.second);
  }
  shared_ptr<Link> link_;
  mutex m_;
  deque<uint8_t> data_;
  deque<Read> reads_;
  bool open_ = false, eof_ = false, aborted_ = false;
};

/** Listens on 127.0.0.1; the device's service echoes each TCP connection accepted there. */
class TcpTunnel {
 public:
#ifndef SWIG
  TcpTunnel(shared_ptr<Link> link) : link_(link) {}
  ~TcpTunnel() { close(); }
#endif
  uint16_t getLocalPort() { return port_; }
  shared_ptr<FutureVoid> open(string service, uint16_t localPort) {
    Device* d = link_->device;
    if (!d) return resolved(Status::NOT_CONNECTED);
    json services = d->spec.value("Services", json::array());
    if (find(services.begin(), services.end(), service) == services.end()) return resolved(Status::NOT_FOUND);
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    sockaddr_in address{AF_INET, htons(localPort), {htonl(INADDR_LOOPBACK)}};
    socklen_t size = sizeof address;
    if (bind(fd, (sockaddr*)&address, size) || listen(fd, 16)) return ::close(fd), resolved(Status::PORT_IN_USE);
    getsockname(fd, (sockaddr*)&address, &size);
    port_ = ntohs(address.sin_port);
    fd_ = fd;
    listener_ = thread([fd] {
      for (int client; (client = accept(fd, nullptr, nullptr)) >= 0;)
        thread([client] {
          char buffer[4096];
          for (ssize_t n; (n = recv(client, buffer, sizeof buffer, 0)) > 0;) send(client, buffer, n, MSG_NOSIGNAL);
          ::close(client);
        }).detach();
    });
    return resolved(Status::OK);
  }
  shared_ptr<FutureVoid> close() {
    if (fd_ >= 0) shutdown(fd_, SHUT_RDWR), listener_.join(), ::close(fd_), fd_ = -1;
    return resolved(Status::OK);
  }
 private:
  shared_ptr<Link> link_;
  thread listener_;
  int fd_ = -1;
  uint16_t port_ = 0;
};

/** Finds the devices of one product id, or all for an empty subtype. */
class MdnsResolver {
 public:
#ifndef SWIG
  MdnsResolver(string subtype) {
    for (Device& d : devices())
      if (subtype.empty() || subtype == d.id("ProductId")) found_.push_back({d.id("ProductId"), d.id("DeviceId")});
  }
#endif
  shared_ptr<FutureMdnsResult> getResult() {
    auto future = make_shared<FutureMdnsResult>();
    unique_lock<mutex> lock(m_);
    if (!stopped_ && found_.empty()) return pending_.push_back(future), future;
    if (!stopped_) future->value = found_.front(), found_.pop_front();
    lock.unlock();
    return future->resolve(stopped_ ? Status::STOPPED : Status::OK), future;
  }
  void stop() {
    unique_lock<mutex> lock(m_);
    stopped_ = true;
    auto pending = move(pending_);
    lock.unlock();
    for (auto& future : pending) future->resolve(Status::STOPPED);
  }
 private:
  mutex m_;
  deque<MdnsResult> found_;
  vector<shared_ptr<FutureMdnsResult>> pending_;
  bool stopped_ = false;
};

// Each setter stores its value under its name less "set".
#define DRAVAREN_OPTION(name) void set##name(string value) { options_[#name] = value; }

class Connection {
 public:
#ifndef SWIG
  Connection(shared_ptr<Log> log) : link_(make_shared<Link>(Link{log})) {}
#endif
  DRAVAREN_OPTION(ProductId) DRAVAREN_OPTION(DeviceId) DRAVAREN_OPTION(ApplicationName)
  DRAVAREN_OPTION(ApplicationVersion) DRAVAREN_OPTION(ServerUrl) DRAVAREN_OPTION(ServerKey)
  DRAVAREN_OPTION(ServerJwtToken) DRAVAREN_OPTION(ServerConnectToken)
  void setPrivateKey(string key) { options_["PrivateKey"] = (fingerprint(key), key); }
  void setOptions(string text) {
    json options = json::parse(text, nullptr, false);
    if (!options.is_object()) throw DravarenException(Status::INVALID_ARGUMENT);
    options_.update(options);
  }
  string getOptions() { return options_.dump(); }
  string getDeviceFingerprint() { return fingerprint(device()->key); }
  string getClientFingerprint() {
    if (!options_.contains("PrivateKey")) throw DravarenException(Status::INVALID_STATE);
    return fingerprint(options_["PrivateKey"]);
  }
  int getType() { return device(), type_; }
  string getInfo() {
    Device* d = device();
    return json{{"ProductId", d->id("ProductId")}, {"DeviceId", d->id("DeviceId")}, {"Type", type_}}.dump();
  }
  int getLocalChannelErrorCode() { return local_; }
  int getRemoteChannelErrorCode() { return Status::NONE; }
  int getDirectCandidatesChannelErrorCode() { return direct_; }
  void enableDirectCandidates() { candidates_ = 0; }
  void addDirectCandidate(string host, uint16_t port) {
    if (candidates_ < 0) throw DravarenException(Status::INVALID_STATE);
    candidates_++;
  }
  void endOfDirectCandidates() {
    if (candidates_ < 1 || !link_->device) return;
    type_ = 2;
    direct_ = Status::OK;
    emit(ConnectionEventsCallback::CHANNEL_CHANGED());
  }
  void addEventsListener(ConnectionEventsCallback* listener) { listeners_.push_back(listener); }
  void removeEventsListener(ConnectionEventsCallback* listener) {
    listeners_.erase(remove(listeners_.begin(), listeners_.end(), listener), listeners_.end());
  }
  shared_ptr<FutureVoid> connect() {
    for (auto name : {"ProductId", "DeviceId", "PrivateKey"})
      if (!options_.contains(name)) return resolved(Status::INVALID_STATE);
    link_->device = nullptr;
    for (Device& d : devices())
      if (d.id("ProductId") == options_["ProductId"] && d.id("DeviceId") == options_["DeviceId"]) link_->device = &d;
    local_ = link_->device ? Status::OK : Status::NOT_FOUND;
    if (!link_->device) return resolved(Status::NO_CHANNELS);
    Device& d = *link_->device;
    {
      lock_guard<mutex> lock(d.m);
      if (d.key.empty()) d.key = newPrivateKey();
    }
    link_->log->write(2, "connected to " + d.id("ProductId") + " " + d.id("DeviceId"));
    emit(ConnectionEventsCallback::CONNECTED());
    return resolved(Status::OK);
  }
  shared_ptr<Stream> createStream() { return make_shared<Stream>(link_); }
  shared_ptr<FutureVoid> close() {
    if (link_->device) link_->log->write(2, "closed the connection to " + link_->device->id("DeviceId"));
    link_->device = nullptr;
    emit(ConnectionEventsCallback::CLOSED());
    return resolved(Status::OK);
  }
  shared_ptr<Coap> createCoap(string method, string path) { return make_shared<Coap>(link_, method, path); }
  shared_ptr<TcpTunnel> createTcpTunnel() { return make_shared<TcpTunnel>(link_); }
  shared_ptr<FutureVoid> passwordAuthenticate(string username, string password) {
    if (!link_->device) return resolved(Status::NOT_CONNECTED);
    json users = link_->device->spec.value("Users", json::object());
    return resolved(users.contains(username) && users[username] == password ? Status::OK : Status::UNAUTHORIZED);
  }
 private:
  Device* device() {
    if (!link_->device) throw DravarenException(Status::NOT_CONNECTED);
    return link_->device;
  }
  shared_ptr<Link> link_;
  void emit(int event) {
    for (auto listener : vector<ConnectionEventsCallback*>(listeners_)) listener->onEvent(event);
  }
  json options_ = json::object();
  vector<ConnectionEventsCallback*> listeners_;
  int type_ = 0, local_ = Status::NONE, direct_ = Status::NONE, candidates_ = -1;
};

class Context {
 public:
  static shared_ptr<Context> create() { return make_shared<Context>(); }
  static string version() { return "0.1.0-stand-in"; }
  shared_ptr<Connection> createConnection() { return make_shared<Connection>(log_); }
  shared_ptr<MdnsResolver> createMdnsResolver(string subtype) { return make_shared<MdnsResolver>(subtype); }
  void setLogger(Logger* logger) { log_->logger = logger; }
  void setLogLevel(string level) {
    auto found = find(begin(Log::levels), end(Log::levels), level);
    if (found == end(Log::levels)) throw DravarenException(Status::INVALID_ARGUMENT);
    log_->level = found - begin(Log::levels);
  }
  string createPrivateKey() { return newPrivateKey(); }
  // No Android network to bind to here, so the handle has no use.
  void setAndroidWifiNetworkHandle(uint64_t handle) {}
 private:
  shared_ptr<Log> log_ = make_shared<Log>();
};
