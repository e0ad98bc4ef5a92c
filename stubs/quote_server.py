#!/usr/bin/env python3
"""Stand-in for the quote server at www.quotes.example, which can't be had here.

Serves the app's requests, COMMAND(arg,arg), on 127.0.0.1: over a socket on port 10001 (the
request line in, a gzip answer out, then the connection closes) and over HTTP on port 80
(GET /api.php?q=COMMAND(...), a plain answer). An answer is a line with the number of rows,
then the rows. The tickers, quotes and an optional ad come from a data file, read anew on each
request (default: quotes.txt beside this file).

    python3 stubs/quote_server.py [data file]
"""
import gzip, http.server, itertools, os, socketserver, sys, threading, time, urllib.parse

DATA = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'quotes.txt')
user_ids = itertools.count(1001)


def read_data():
    """(tickers, ad, changed): ticker rows as field lists, the AD row's fields or None, and the
    file's change time, which stands for the time of the last price change."""
    tickers, ad = [], None
    with open(DATA, encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if not line or line.startswith('#'):
                continue
            fields = line.split(';')
            if fields[0] == 'AD':
                ad = fields[1:]
            else:
                tickers.append(fields)
    return tickers, ad, int(os.path.getmtime(DATA))


def chunk(kind, payload):
    return bytes([kind, len(payload) & 0xff, len(payload) >> 8]) + payload


def ad_row(header, footer, background, text, timeout, logo=''):
    """Encodes the ad's plain values as the app's AD row: hex of type, 2-byte little-endian size,
    payload chunks."""
    data = (chunk(0, bytes.fromhex(background)) + chunk(2, header.encode()) + chunk(3, bytes.fromhex(text))
            + chunk(4, footer.encode()) + chunk(5, timeout.encode()))
    if logo:
        with open(os.path.join(os.path.dirname(DATA), logo), 'rb') as f:
            data += chunk(1, f.read())
    return 'AD;' + data.hex().upper()


def quote_row(t, now, changed):
    # data: symbol;name;id;last;previous close;low;high;average;volume;turnover;bid;ask
    last, previous = float(t[3]), float(t[4])
    change = 0.0 if previous == 0 else (last - previous) * 100 / previous
    sign = '+' if change > 0 else '-' if change < 0 else '0'
    return ';'.join([t[0], str(now), str(changed), t[3], '%.2f' % abs(change), sign] + t[5:12])


def answer(request):
    """The answer text to one request line such as QUOTE(1001,ABC-R-A)."""
    command, _, args = request.strip().partition('(')
    args = [a for a in args.rstrip(')').split(',') if a]
    tickers, ad, changed = read_data()
    rows = []
    if command == 'GETID':
        rows = [str(next(user_ids))]
    elif command == 'LIST':
        if max(int(t[2]) for t in tickers) > int(args[1]):
            rows = [';'.join(t[:3]) for t in tickers]
    elif command == 'QUOTE':
        now = int(time.time())
        rows = [quote_row(t, now, changed) for s in args[1:] for t in tickers if t[0] == s]
        if ad:
            rows.append(ad_row(*ad))
    return '\n'.join([str(len(rows))] + rows)


class SocketHandler(socketserver.StreamRequestHandler):
    def handle(self):
        request = self.rfile.readline().decode('utf-8')
        self.wfile.write(gzip.compress(answer(request).encode('utf-8')))


class HttpHandler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        query = urllib.parse.parse_qs(urllib.parse.urlparse(self.path).query)
        body = answer(query.get('q', [''])[0]).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'text/plain; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    http.server.ThreadingHTTPServer.allow_reuse_address = True
    sock = socketserver.ThreadingTCPServer(('127.0.0.1', 10001), SocketHandler)
    web = http.server.ThreadingHTTPServer(('127.0.0.1', 80), HttpHandler)
    threading.Thread(target=sock.serve_forever, daemon=True).start()
    print('quote server stand-in: socket 10001, http 80, data', DATA, flush=True)
    web.serve_forever()
